/*
 * Client entry point that only logs that it loaded and registers nothing.
 */
package dorbevo;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class WitherCoreClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        WitherCore.LOGGER.info("Wither Core Mod Client Initializer loaded.");
    }
}
