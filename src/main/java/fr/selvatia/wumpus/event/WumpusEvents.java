/*
 * Server-side game event handlers for the Wumpus features. When a player dies, the first Wumpus
 * from WumpusLookup.owned whose guardian ability is ready can cancel that death. When a player
 * kills a hostile mob, the player's Wumpuses share experience scaled by the victim's max health.
 * The other handlers give the invite item on login and on use, keep dropped plushes from
 * despawning, clear per-player key state on logout, register commands, and remove the hidden Night
 * Vision once Clairvoyance ends.
 */
package fr.selvatia.wumpus.event;

import fr.selvatia.wumpus.WumpusMod;
import fr.selvatia.wumpus.command.WumpusCommand;
import fr.selvatia.wumpus.entity.WumpusEntity;
import fr.selvatia.wumpus.entity.WumpusSkills;
import fr.selvatia.wumpus.item.WumpusInviteItem;
import fr.selvatia.wumpus.network.GuardianAngelPacket;
import fr.selvatia.wumpus.network.WumpusKeyPacket;
import fr.selvatia.wumpus.network.WumpusNetwork;
import fr.selvatia.wumpus.registry.ModEffects;
import fr.selvatia.wumpus.registry.ModItems;
import fr.selvatia.wumpus.util.WumpusLookup;

import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

@Mod.EventBusSubscriber(modid = WumpusMod.MODID)
public final class WumpusEvents {

    private WumpusEvents() {}

    /**
     * HIGH priority makes this run before normal-priority listeners, so a guardian rescue can
     * cancel the death before they act on it.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity victim = event.getEntity();
        // XP and rescues are decided only on the logical server; client copies of the event are
        // ignored.
        if (victim.level().isClientSide) {
            return;
        }

        if (victim instanceof ServerPlayer player) {
            tryGuardianAngel(event, player);
        } else if (victim instanceof Enemy && event.getSource().getEntity() instanceof ServerPlayer killer) {
            // Each Wumpus in the list gets the full amount, and the amount depends only on the
            // victim's max health, not on how many Wumpuses share it.
            int xp = WumpusSkills.killXp(victim.getMaxHealth());
            for (WumpusEntity wumpus : WumpusLookup.owned(killer, 24)) {
                wumpus.addXp(xp);
            }
        }
    }

    private static void tryGuardianAngel(LivingDeathEvent event, ServerPlayer player) {
        // Damage tagged as bypassing invulnerability, such as void or /kill damage, can never be
        // prevented by a guardian.
        if (event.getSource().is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
            return;
        }

        // findFirst picks a single guardian, so at most one Wumpus spends its ability per death,
        // even when several are ready.
        WumpusEntity guardian = WumpusLookup.owned(player, 32).stream()
                .filter(WumpusEntity::isGuardianReady)
                .findFirst()
                .orElse(null);
        if (guardian == null) {
            return;
        }

        // Cancelling stops this death from going through; protectOwner and the packet then handle
        // the rescue on the server and the player's client.
        event.setCanceled(true);
        guardian.protectOwner(player);
        WumpusNetwork.sendToPlayer(new GuardianAngelPacket(), player);
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            WumpusInviteItem.giveOnce(player);
        }
    }

    @SubscribeEvent
    public static void onRightClickInvite(PlayerInteractEvent.RightClickItem event) {
        if (event.getEntity() instanceof ServerPlayer player
                && event.getItemStack().getItem() instanceof WumpusInviteItem) {
            WumpusInviteItem.givePingOnce(player);
        }
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Only server-side item drops are handled; every other entity that joins is ignored.
        if (event.getLevel().isClientSide() || !(event.getEntity() instanceof ItemEntity drop)) {
            return;
        }
        if (drop.getItem().is(ModItems.WUMPUS_PLUSH.get())) {
            // Plush drops never despawn, so a Wumpus saved in a plush cannot be lost to the item
            // timeout.
            drop.setUnlimitedLifetime();
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Drops whatever WumpusKeyPacket keeps for this player's UUID when they leave.
        WumpusKeyPacket.forget(event.getEntity().getUUID());
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        WumpusCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onEffectExpired(MobEffectEvent.Expired event) {
        // Natural expiry and explicit removal both route into the same cleanup.
        scheduleNightVisionCleanup(event.getEntity(), event.getEffectInstance());
    }

    @SubscribeEvent
    public static void onEffectRemoved(MobEffectEvent.Remove event) {
        scheduleNightVisionCleanup(event.getEntity(), event.getEffectInstance());
    }

    /**
     * When Clairvoyance ends, removes the hidden Night Vision that goes with it, unless Clairvoyance is still active.
     * Visible Night Vision is left alone. The check is queued on the server thread instead of running inside the
     * event.
     */
    private static void scheduleNightVisionCleanup(LivingEntity entity, @Nullable MobEffectInstance ended) {
        if (ended == null || entity.level().isClientSide || entity.level().getServer() == null) {
            return;
        }
        // Only the end of Clairvoyance triggers cleanup; other effects ending are ignored.
        if (ended.getEffect().value() != ModEffects.CLAIRVOYANCE.get()) {
            return;
        }
        // Deferring the check to a queued task lets the ending Clairvoyance finish being removed,
        // so hasEffect only sees a Clairvoyance that is still or newly active.
        entity.level().getServer().tell(new TickTask(entity.level().getServer().getTickCount(), () -> {
            MobEffectInstance night = entity.getEffect(MobEffects.NIGHT_VISION);
            // Night Vision with neither an icon nor particles is treated as the hidden one that
            // Clairvoyance applies; potion or beacon Night Vision is visible and survives.
            boolean ours = night != null && !night.showIcon() && !night.isVisible();
            if (ours && !entity.hasEffect(ModEffects.holder(ModEffects.CLAIRVOYANCE))) {
                entity.removeEffect(MobEffects.NIGHT_VISION);
            }
        }));
    }
}
