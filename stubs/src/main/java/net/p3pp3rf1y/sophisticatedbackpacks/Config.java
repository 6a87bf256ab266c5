// Stand-in for SB's Config: the one server setting that the draroza mod reads.
package net.p3pp3rf1y.sophisticatedbackpacks;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public final class Config {
    public static final Server SERVER = new Server(new ModConfigSpec.Builder());

    private Config() {
    }

    public static final class Server {
        public final ModConfigSpec.BooleanValue itemFluidHandlerEnabled;

        private Server(ModConfigSpec.Builder builder) {
            itemFluidHandlerEnabled = builder.define("itemFluidHandlerEnabled", true);
            // SB registers this spec itself; loading it gives each value its default.
            new ModConfig(ModConfig.Type.COMMON, builder.build(), "sophisticatedbackpacks-server.toml");
        }
    }
}
