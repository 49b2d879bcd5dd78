// Stand-in for Cardinal Components API's Component: data attached to a provider, saved with it.
package org.ladysnake.cca.api.v3.component;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public interface Component {
    void readData(ValueInput input);

    void writeData(ValueOutput output);
}
