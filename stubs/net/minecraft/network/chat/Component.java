// Stand-in for Minecraft's Component: chat text; a translation key reads as the words of its last part.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent translatable(String key) {
        String last = key.substring(key.lastIndexOf('.') + 1).replace('_', ' ');
        StringBuilder words = new StringBuilder();
        for (String word : last.split(" ")) {
            if (!word.isEmpty()) words.append(words.length() > 0 ? " " : "")
                    .append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return new MutableComponent(words.toString());
    }
}
