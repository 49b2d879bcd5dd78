package origins.goose;

import java.util.Arrays;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;

/**
 * The mod's payloads, and the server's side of them: choosing an origin, syncing it to the client,
 * using powers, cooldowns for the HUD and the MaceMeta admin panel's commands.
 */
public final class OriginsNetworking {
    /** The id of the attribute boost that the admin panel adds and takes off. */
    private static final Identifier MACEMETA_BOOST = Origins261.id("macemeta_boost");

    private OriginsNetworking() {}

    public record ChooseOriginPayload(String originId) implements CustomPacketPayload {
        public static final Type<ChooseOriginPayload> TYPE = new Type<>(Origins261.id("choose_origin"));
        public static final StreamCodec<RegistryFriendlyByteBuf, ChooseOriginPayload> CODEC =
                StreamCodec.composite(ByteBufCodecs.STRING_UTF8, ChooseOriginPayload::originId, ChooseOriginPayload::new);

        @Override public Type<ChooseOriginPayload> type() { return TYPE; }
    }

    public record RequestOriginSyncPayload(boolean openSelectionIfNone) implements CustomPacketPayload {
        public static final Type<RequestOriginSyncPayload> TYPE = new Type<>(Origins261.id("request_origin_sync"));
        public static final StreamCodec<RegistryFriendlyByteBuf, RequestOriginSyncPayload> CODEC =
                StreamCodec.composite(ByteBufCodecs.BOOL, RequestOriginSyncPayload::openSelectionIfNone,
                        RequestOriginSyncPayload::new);

        @Override public Type<RequestOriginSyncPayload> type() { return TYPE; }
    }

    public record OriginSyncPayload(String originId, boolean openSelection) implements CustomPacketPayload {
        public static final Type<OriginSyncPayload> TYPE = new Type<>(Origins261.id("origin_sync"));
        public static final StreamCodec<RegistryFriendlyByteBuf, OriginSyncPayload> CODEC =
                StreamCodec.composite(ByteBufCodecs.STRING_UTF8, OriginSyncPayload::originId,
                        ByteBufCodecs.BOOL, OriginSyncPayload::openSelection, OriginSyncPayload::new);

        @Override public Type<OriginSyncPayload> type() { return TYPE; }
    }

    /**
     * The duration is sent as a VarLong, so small values such as 5000 take only a few bytes.
     */
    public record CooldownSyncPayload(String label, long durationMs) implements CustomPacketPayload {
        public static final Type<CooldownSyncPayload> TYPE = new Type<>(Origins261.id("cooldown_sync"));
        public static final StreamCodec<RegistryFriendlyByteBuf, CooldownSyncPayload> CODEC =
                StreamCodec.composite(ByteBufCodecs.STRING_UTF8, CooldownSyncPayload::label,
                        ByteBufCodecs.VAR_LONG, CooldownSyncPayload::durationMs, CooldownSyncPayload::new);

        @Override public Type<CooldownSyncPayload> type() { return TYPE; }
    }

    /**
     * Carries no data. The unit codec writes nothing and always decodes to the same instance.
     */
    public record UsePowerPayload() implements CustomPacketPayload {
        public static final Type<UsePowerPayload> TYPE = new Type<>(Origins261.id("use_power"));
        public static final StreamCodec<RegistryFriendlyByteBuf, UsePowerPayload> CODEC =
                StreamCodec.unit(new UsePowerPayload());

        @Override public Type<UsePowerPayload> type() { return TYPE; }
    }

    public record MaceMetaCommandPayload(String command) implements CustomPacketPayload {
        public static final Type<MaceMetaCommandPayload> TYPE = new Type<>(Origins261.id("macemeta_command"));
        public static final StreamCodec<RegistryFriendlyByteBuf, MaceMetaCommandPayload> CODEC =
                StreamCodec.composite(ByteBufCodecs.STRING_UTF8, MaceMetaCommandPayload::command,
                        MaceMetaCommandPayload::new);

        @Override public Type<MaceMetaCommandPayload> type() { return TYPE; }
    }

    /** Registers every payload type and the server's receivers. */
    public static void register() {
        // A type must be registered for its direction before it is sent or received. The first
        // four go client to server, the last two server to client.
        PayloadTypeRegistry.playC2S().register(ChooseOriginPayload.TYPE, ChooseOriginPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RequestOriginSyncPayload.TYPE, RequestOriginSyncPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(UsePowerPayload.TYPE, UsePowerPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(MaceMetaCommandPayload.TYPE, MaceMetaCommandPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(OriginSyncPayload.TYPE, OriginSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(CooldownSyncPayload.TYPE, CooldownSyncPayload.CODEC);

        // An unknown origin id is ignored.
        ServerPlayNetworking.registerGlobalReceiver(ChooseOriginPayload.TYPE, (payload, context) -> {
            // tryParse gives null for malformed text and getOrigin(null) returns null, so both
            // malformed and unknown ids fall through here.
            Origin origin = OriginRegistry.getOrigin(Identifier.tryParse(payload.originId()));
            if (origin != null) PlayerOrigin.setOrigin(context.player(), origin);
        });
        // The selection screen is opened only when asked for and the player has no origin yet.
        ServerPlayNetworking.registerGlobalReceiver(RequestOriginSyncPayload.TYPE, (payload, context) ->
                syncOrigin(context.player(),
                        payload.openSelectionIfNone() && PlayerOrigin.getOrigin(context.player()) == null));
        // One key press calls use on every power of the origin. Powers that do not override use
        // ignore it, and an origin with two usable powers fires both.
        ServerPlayNetworking.registerGlobalReceiver(UsePowerPayload.TYPE, (payload, context) -> {
            Origin origin = PlayerOrigin.getOrigin(context.player());
            if (origin != null) origin.getPowers().forEach(p -> p.use(context.player()));
        });
        ServerPlayNetworking.registerGlobalReceiver(MaceMetaCommandPayload.TYPE, (payload, context) ->
                runMaceMetaCommand(context.player(), payload.command()));
    }

    /** Sends the player's origin id ("" for none) to their client. */
    public static void syncOrigin(ServerPlayer player, boolean openSelection) {
        Origin origin = PlayerOrigin.getOrigin(player);
        ServerPlayNetworking.send(player,
                new OriginSyncPayload(origin == null ? "" : origin.getId().toString(), openSelection));
    }

    /** Starts the cooldown panel for a power on the player's client. */
    public static void sendCooldownSync(ServerPlayer player, String label, long durationMs) {
        ServerPlayNetworking.send(player, new CooldownSyncPayload(label, durationMs));
    }

    /**
     * Commands are "name:arguments"; ids hold a colon themselves, so numbers are taken from the
     * end and the id is what lies between.
     */
    static void runMaceMetaCommand(ServerPlayer player, String command) {
        // "give:minecraft:diamond:64" splits into [give, minecraft, diamond, 64], giving id
        // minecraft:diamond and count 64. Too few parts, or a number that does not parse, throws.
        String[] parts = command.split(":");
        switch (parts[0]) {
            case "give" -> BuiltInRegistries.ITEM.get(idBefore(parts, 1)).ifPresent(item ->
                    player.getInventory().add(new ItemStack(item.value(), Integer.parseInt(parts[parts.length - 1]))));
            case "enchant" -> player.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                    .get(idBefore(parts, 1)).ifPresent(enchantment ->
                            player.getMainHandItem().enchant(enchantment, Integer.parseInt(parts[parts.length - 1])));
            case "gamemode" -> {
                // byName returns the given null for an unknown name, so "gamemode:flying" changes
                // nothing.
                GameType mode = GameType.byName(parts[1], null);
                if (mode != null) player.setGameMode(mode);
            }
            case "origin" -> {
                // With no trailing numbers, every part after the name is the id, as in
                // "origin:MOD_ID:yeti".
                Origin origin = OriginRegistry.getOrigin(idBefore(parts, 0));
                if (origin != null) PlayerOrigin.setOrigin(player, origin);
            }
            // Two trailing numbers: "effect:minecraft:speed:200:1" gives Speed for 200 ticks at
            // amplifier 1, shown as level II.
            case "effect" -> BuiltInRegistries.MOB_EFFECT.get(idBefore(parts, 2)).ifPresent(effect ->
                    player.addEffect(new MobEffectInstance(effect, Integer.parseInt(parts[parts.length - 2]),
                            Integer.parseInt(parts[parts.length - 1]))));
            // Any value but 0 replaces the panel's boost with that amount; 0 takes the boost off.
            case "attribute" -> BuiltInRegistries.ATTRIBUTE.get(idBefore(parts, 1)).ifPresent(attribute -> {
                AttributeInstance instance = player.getAttribute(attribute);
                double value = Double.parseDouble(parts[parts.length - 1]);
                // The boost has one fixed id per attribute, so boosts replace rather than stack.
                // Sending 4 and then 6 leaves +6.
                if (value == 0) instance.removeModifier(MACEMETA_BOOST);
                else instance.addOrReplacePermanentModifier(
                        new AttributeModifier(MACEMETA_BOOST, value, AttributeModifier.Operation.ADD_VALUE));
            });
            case "gamerule" -> {
                GameRules rules = player.level().getGameRules();
                // Flips the named boolean rule from its current value. No value can be set
                // directly.
                rules.setBoolean(parts[1], !rules.getBoolean(parts[1]));
            }
            case "cleareffects" -> player.removeAllEffects();
            default -> { }
        }
    }

    /** The id made of the parts after the command name and before the last {@code trailing} numbers. */
    private static Identifier idBefore(String[] parts, int trailing) {
        // For "give:minecraft:diamond:64" with trailing 1, this joins parts 1 and 2 into
        // minecraft:diamond. Unlike tryParse, parse throws on a malformed id.
        return Identifier.parse(String.join(":", Arrays.copyOfRange(parts, 1, parts.length - trailing)));
    }
}
