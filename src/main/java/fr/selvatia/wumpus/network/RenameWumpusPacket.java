package fr.selvatia.wumpus.network;

import fr.selvatia.wumpus.entity.WumpusEntity;
import fr.selvatia.wumpus.registry.ModItems;
import fr.selvatia.wumpus.registry.ModSounds;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.StringUtil;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.network.CustomPayloadEvent;

/**
 * Client to server: the nickname item sends a Wumpus the player's chosen name.
 */
public record RenameWumpusPacket(int entityId, String name) {

    /**
     * This caps the stored nickname. The wire limit of 128 is looser and only bounds what a client
     * may send.
     */
    public static final int MAX_LENGTH = 32;

    public static void encode(RenameWumpusPacket packet, FriendlyByteBuf buffer) {
        buffer.writeVarInt(packet.entityId);
        // The limit must match decode. A longer string makes the read fail, so the packet is
        // rejected.
        buffer.writeUtf(packet.name, 128);
    }

    public static RenameWumpusPacket decode(FriendlyByteBuf buffer) {
        return new RenameWumpusPacket(buffer.readVarInt(), buffer.readUtf(128));
    }

    /**
     * A null sender means the packet did not come from a player, so it is ignored. An unknown
     * entity id gives null, and rename rejects it.
     */
    public static void handle(RenameWumpusPacket packet, CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        if (player != null) {
            rename(player, player.level().getEntity(packet.entityId), packet.name);
        }
    }

    /**
     * Renames the Wumpus if the player is holding the nickname item, owns the Wumpus and it is within
     * range. Returns whether the name was applied.
     */
    public static boolean rename(ServerPlayer player, Entity target, String raw) {
        boolean holding = player.getMainHandItem().is(ModItems.WUMPUS_NICKNAME.get())
                || player.getOffhandItem().is(ModItems.WUMPUS_NICKNAME.get());
        double range = 16.0;
        // Every check is repeated on the server because the client asked for it. Distance is
        // compared squared, so 16 blocks means 256.
        if (!(target instanceof WumpusEntity wumpus) || !wumpus.isOwnedBy(player) || !holding
                || wumpus.distanceToSqr(player) > range * range) {
            return false;
        }

        String name = sanitize(raw);
        // A name that sanitizes to empty clears the custom name instead of setting a blank one.
        wumpus.setCustomName(name.isEmpty() ? null : Component.literal(name));
        wumpus.playSound(ModSounds.PING.get(), 1.0f, 1.2f);
        // The true flag shows the message on the action bar rather than in chat.
        player.displayClientMessage(
                Component.translatable("message.wumpus.nickname.done", wumpus.getDisplayName())
                        .withStyle(ChatFormatting.GREEN), true);
        return true;
    }

    /**
     * Strips formatting codes and filtered characters from a nickname and cuts it to the limit.
     */
    public static String sanitize(String raw) {
        // Null input and a null strip result both become empty, so the rest never sees null.
        String stripped = ChatFormatting.stripFormatting(raw == null ? "" : raw);
        String clean = StringUtil.filterText(stripped == null ? "" : stripped).trim();
        // Trimming again drops a space exposed by the cut. For example, 40 characters are cut to
        // the first 32, then trailing blanks go.
        return clean.length() > MAX_LENGTH ? clean.substring(0, MAX_LENGTH).trim() : clean;
    }
}
