// Stand-in for the host class MinecraftForge.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** The game bus; each start of the stand-in host (ModLoader.load) begins a new one. */
    public static IEventBus EVENT_BUS = new IEventBus();
}
