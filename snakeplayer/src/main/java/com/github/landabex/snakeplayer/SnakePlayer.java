/*
 * Serves as the mod's entry point: the loader constructs it with the loading context. It registers
 * the common config spec, the network channel and the entity data serializers, and on the client
 * only it also registers the client event handlers. It holds the shared logger and a shared
 * GridManager instance, which sampleValidPoint needs for its random source.
 */
package com.github.landabex.snakeplayer;

import com.github.landabex.snakeplayer.client.event.ForgeClientEvents;
import com.github.landabex.snakeplayer.common.Config;
import com.github.landabex.snakeplayer.common.entity.ForgeModDataSerializers;
import com.github.landabex.snakeplayer.common.network.ModNetwork;
import com.github.landabex.snakeplayer.common.utils.GridManager;

import java.util.logging.Logger;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod("snakeplayer")
public class SnakePlayer {
    public static final Logger LOGGER = Logger.getLogger("snakeplayer");
    public static final GridManager gridManager = new GridManager();

    public SnakePlayer(FMLJavaModLoadingContext context) {
        context.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        ModNetwork.register();
        ForgeModDataSerializers.register(context.getModBusGroup());
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ForgeClientEvents.register();
        }
    }
}
