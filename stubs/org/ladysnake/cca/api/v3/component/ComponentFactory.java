// Stand-in for Cardinal Components API's ComponentFactory: makes the component of one provider.
package org.ladysnake.cca.api.v3.component;

@FunctionalInterface
public interface ComponentFactory<T, C extends Component> {
    C createComponent(T provider);
}
