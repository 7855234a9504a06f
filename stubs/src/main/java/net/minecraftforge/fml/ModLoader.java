// Stand-in for the host's mod loader (Forge's FML): its steps 1 and 2 of a start, shared by the example and the tests.
package net.minecraftforge.fml;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    /**
     * Starts the host for one mod with a new game bus: constructs the mod, fires block then item registration on its bus,
     * reads its config files from the game directory and posts the creative tab events (returned), then registers the
     * game-bus subscribers of the mod's package for this side. Each call is a new start.
     */
    public static List<BuildCreativeModeTabContentsEvent> load(Class<?> modClass, Path gameDir, Dist dist) throws Exception {
        FMLPaths.gameDir = gameDir;
        IEventBus modBus = new IEventBus();
        FMLJavaModLoadingContext.get().modEventBus = modBus;
        MinecraftForge.EVENT_BUS = new IEventBus();
        ModLoadingContext.get().configs.clear();
        modClass.getConstructor().newInstance();

        modBus.post(new RegisterEvent(ForgeRegistries.BLOCKS));
        modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        String modId = modClass.getAnnotation(Mod.class).value();
        for (Map.Entry<ModConfig.Type, ForgeConfigSpec> config : ModLoadingContext.get().configs.entrySet()) {
            config.getValue().load(FMLPaths.CONFIGDIR.get().resolve(modId + "-" + config.getKey().name().toLowerCase(Locale.ROOT) + ".toml"));
        }
        List<BuildCreativeModeTabContentsEvent> tabs = new ArrayList<>();
        for (ResourceKey<?> tab : CreativeModeTabs.ALL) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            modBus.post(event);
            tabs.add(event);
        }

        // The host scans the mod for the annotation; the stand-in reads the class folder of the mod's package.
        Path classes = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(classes.resolve(modClass.getPackageName().replace('.', '/')))) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = classes.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                Class<?> type = Class.forName(name, false, modClass.getClassLoader());
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && subscriber.bus() == Mod.EventBusSubscriber.Bus.FORGE && Arrays.asList(subscriber.value()).contains(dist)) {
                    MinecraftForge.EVENT_BUS.register(type);
                }
            }
        }
        return tabs;
    }
}
