package origins.goose;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

/**
 * Client entrypoint: the origin and cooldown receivers, the "Use Power" (G) and "Show Origin" (O)
 * keys, the cooldown HUD, and the origin sync asked for on joining.
 */
@Environment(EnvType.CLIENT)
public class Origins261Client implements ClientModInitializer {
    private static KeyMapping usePowerKey;
    private static KeyMapping showOriginKey;

    @Override
    public void onInitializeClient() {
        // 71 and 79 are the GLFW codes for G and O, the defaults players can rebind under
        // Gameplay.
        usePowerKey = KeyBindingHelper.registerKeyBinding(new KeyMapping("Use Power", 71, KeyMapping.Category.GAMEPLAY));
        showOriginKey = KeyBindingHelper.registerKeyBinding(new KeyMapping("Show Origin", 79, KeyMapping.Category.GAMEPLAY));

        ClientPlayNetworking.registerGlobalReceiver(OriginsNetworking.OriginSyncPayload.TYPE, (payload, context) -> {
            // The origin is stored before the screen opens, so the screen sees it. An id that
            // matches no registered origin leaves the client's origin null.
            OriginComponent.get(context.player())
                    .setOrigin(OriginRegistry.getOrigin(Identifier.tryParse(payload.originId())));
            if (payload.openSelection()) context.client().gui.setScreen(new OriginSelectionScreen());
        });
        ClientPlayNetworking.registerGlobalReceiver(OriginsNetworking.CooldownSyncPayload.TYPE, (payload, context) ->
                CooldownHud.start(payload.label(), payload.durationMs()));

        // Each while loop drains every press queued since the last tick, so two quick presses send
        // two UsePowerPayloads.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (usePowerKey.consumeClick()) ClientPlayNetworking.send(new OriginsNetworking.UsePowerPayload());
            while (showOriginKey.consumeClick()) client.gui.setScreen(new OriginDisplayScreen());
        });
        HudRenderCallback.EVENT.register((graphics, tickCounter) ->
                CooldownHud.render(graphics, tickCounter.getGameTimeDeltaPartialTick(true)));
        // Asks with true, so a player who has no origin yet gets the selection screen on joining.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) ->
                ClientPlayNetworking.send(new OriginsNetworking.RequestOriginSyncPayload(true)));
    }

    public static void sendChooseOrigin(String originId) {
        ClientPlayNetworking.send(new OriginsNetworking.ChooseOriginPayload(originId));
    }

    public static void sendMaceMetaCommand(String command) {
        ClientPlayNetworking.send(new OriginsNetworking.MaceMetaCommandPayload(command));
    }
}
