/*
 * Registers the mod's two blocks and two items through deferred registers tied to the mod event
 * bus, registers the common config, and adds the tool and carpet item to one creative tab. The
 * nested ForgeEvents class listens on the Forge bus. It passes server start and player login to
 * StarterCabinTemplateManager. When the config makes the cabin unbreakable, it uses each level's
 * StarterCabinSavedData bounds to cancel block breaks and drop explosion targets inside the
 * recorded cabin.
 */
package com.mivinor.startercabin;

import com.mojang.logging.LogUtils;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CarpetBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(StarterCabinMod.MOD_ID)
public class StarterCabinMod
{
    public static final String MOD_ID = "starter_cabin";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Both registers use MOD_ID as the namespace, and their entries are created only once the
     * registers are attached to the mod bus in the constructor.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MOD_ID);

    /**
     * The two blocks are built the same way from the same CarpetBlock class and differ only by
     * registry name. Only this one gets a block item here.
     */
    public static final RegistryObject<Block> SPAWN_CARPET = BLOCKS.register("spawn_carpet",
            () -> new CarpetBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50336_)));

    public static final RegistryObject<Block> SPAWN_CORE = BLOCKS.register("spawn_core",
            () -> new CarpetBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50336_)));

    public static final RegistryObject<Item> STARTER_CABIN_TOOL = ITEMS.register("starter_cabin_tool",
            () -> new StarterCabinToolItem(new Item.Properties().m_41487_(1)));
    /**
     * SPAWN_CARPET.get() is called inside the supplier, so it runs during item registration, which
     * Forge performs after blocks are registered.
     */
    public static final RegistryObject<Item> SPAWN_CARPET_ITEM = ITEMS.register("spawn_carpet",
            () -> new SpawnCarpetItem(SPAWN_CARPET.get(), new Item.Properties()));

    /**
     * Runs once at mod load. Both registers must be attached before the registry events fire, or
     * their entries would never be created.
     */
    public StarterCabinMod()
    {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ITEMS.register(modBus);
        BLOCKS.register(modBus);
        modBus.addListener(this::addCreativeTabItems);

        // COMMON type, so the same spec applies on both client and server.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, StarterCabinConfig.SPEC);
    }

    private void addCreativeTabItems(BuildCreativeModeTabContentsEvent event)
    {
        // Only this one tab receives the two items, and every other tab passes through unchanged.
        if (event.getTabKey() == CreativeModeTabs.f_256869_)
        {
            event.accept(STARTER_CABIN_TOOL);
            event.accept(SPAWN_CARPET_ITEM);
        }
    }

    /**
     * Bound to the Forge bus rather than the mod bus, because game events such as logins, breaks
     * and explosions are posted there.
     */
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static final class ForgeEvents
    {
        private ForgeEvents()
        {
        }

        @SubscribeEvent
        public static void onServerStarted(ServerStartedEvent event)
        {
            // Fires on every server start. Whether a cabin is actually placed again is left to the
            // manager.
            StarterCabinTemplateManager.tryPlaceTemplateForWorld(event.getServer());
        }

        @SubscribeEvent
        public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event)
        {
            // The pattern check skips any entity that is not a server-side player, so the manager
            // always receives a ServerPlayer.
            if (event.getEntity() instanceof ServerPlayer player)
            {
                StarterCabinTemplateManager.movePlayerToSavedSpawnIfNeeded(player);
            }
        }

        @SubscribeEvent
        public static void onBlockBreak(BlockEvent.BreakEvent event)
        {
            // Checked first so that the saved data is never loaded while breaking is allowed.
            if (StarterCabinConfig.STARTER_CABIN_BREAKABLE.get())
            {
                return;
            }

            // Saved data is per level, so a break in a dimension without a recorded cabin finds
            // null bounds, and isInsideCabin returns false.
            if (event.getLevel() instanceof ServerLevel level)
            {
                StarterCabinSavedData data = StarterCabinSavedData.get(level);
                if (data.isInsideCabin(event.getPos()))
                {
                    // Cancelling stops the block from being broken.
                    event.setCanceled(true);
                }
            }
        }

        @SubscribeEvent
        public static void onExplosionDetonate(ExplosionEvent.Detonate event)
        {
            if (StarterCabinConfig.STARTER_CABIN_BREAKABLE.get())
            {
                return;
            }

            if (event.getLevel() instanceof ServerLevel level)
            {
                StarterCabinSavedData data = StarterCabinSavedData.get(level);
                // Removes the protected positions from the affected list, so the explosion still
                // happens, but the blocks inside the cabin bounds are left in place.
                event.getAffectedBlocks().removeIf(data::isInsideCabin);
            }
        }
    }
}
