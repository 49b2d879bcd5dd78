// Stand-in for Minecraft's client main, the start: joins a world, then plays it from lines of standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public final class Main {
    private static final List<String> NOTICED = new ArrayList<>();

    private Main() {}

    /** Records what the player would notice; section-sign colour codes are dropped. */
    public static void notice(String what) { NOTICED.add(what.replaceAll("§.", "")); }

    /** Returns and forgets what was noticed since the last call. */
    public static List<String> drainNoticed() {
        List<String> noticed = new ArrayList<>(NOTICED);
        NOTICED.clear();
        return noticed;
    }

    public static void main(String[] args) throws IOException {
        Minecraft mc = Minecraft.getInstance();
        mc.joinSingleplayer("Player");
        printFrame(mc);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+");
            switch (w[0]) {
                case "" -> { continue; }
                case "quit" -> { return; }
                case "key" -> mc.keyPress(Integer.parseInt(w[1]));
                case "type" -> line.trim().substring(4).trim().chars().forEach(c -> mc.charTyped((char) c));
                case "click" -> mc.mouseClick(Double.parseDouble(w[1]), Double.parseDouble(w[2]),
                        w.length > 3 ? Integer.parseInt(w[3]) : 0);
                case "scroll" -> mc.mouseScroll(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
                case "tick" -> {
                    // Each tick runs the server, then the client; the client tick below ends the last one.
                    int ticks = w.length > 1 ? Integer.parseInt(w[1]) : 1;
                    for (int i = 0; i < ticks; i++) {
                        if (i > 0) mc.tick();
                        mc.getSingleplayerServer().tickServer();
                    }
                }
                default -> System.out.println("Unknown input: " + line + " (key N, type TEXT, click X Y [BUTTON], scroll X Y AMOUNT, tick [N], quit)");
            }
            mc.tick();
            printFrame(mc);
        }
    }

    private static void printFrame(Minecraft mc) {
        System.out.println("=== frame ===");
        mc.extractFrame().forEach(System.out::println);
        System.out.println("--- noticed ---");
        drainNoticed().forEach(n -> System.out.println("* " + n));
    }
}
