// Stand-in for Forge's mod loader: registers the mod's event subscribers and constructs the mod.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public class ModLoader {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    /** Loads the mod whose root holds META-INF/mods.toml, as the given side. */
    public static FMLJavaModLoadingContext load(Dist dist) throws Exception {
        FMLEnvironment.dist = dist;
        // mods.toml only locates the mod's root and is never parsed, unlike Forge, which reads the
        // mod list from it.
        URL toml = ClassLoader.getSystemResource("META-INF/mods.toml");
        String url = toml.toString().substring(0, toml.toString().length() - "META-INF/mods.toml".length());
        Path root = url.startsWith("jar:")
                ? FileSystems.newFileSystem(URI.create(url.substring(0, url.length() - 2)), Map.of()).getPath("/")
                : Path.of(URI.create(url));
        String modClass = null;
        List<String> subscribers = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                ClassNode node = read(file);
                for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                    if (annotation.desc.equals(MOD)) modClass = node.name.replace('/', '.');
                    if (annotation.desc.equals(SUBSCRIBER) && sides(annotation).contains(dist.name())) subscribers.add(node.name.replace('/', '.'));
                }
            }
        }
        for (String subscriber : subscribers) MinecraftForge.EVENT_BUS.register(Class.forName(subscriber));
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        Class.forName(modClass).getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        context.getModBusGroup().fireRegistration();
        return context;
    }

    private static ClassNode read(Path file) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
        return node;
    }

    /** The sides named in the annotation's value, both when it names none. */
    private static String sides(AnnotationNode annotation) {
        List<Object> values = annotation.values == null ? List.of() : annotation.values;
        for (int i = 0; i < values.size(); i += 2) {
            if (values.get(i).equals("value")) return ((List<?>) values.get(i + 1)).stream().map(e -> ((String[]) e)[1]).toList().toString();
        }
        return Dist.CLIENT + " " + Dist.DEDICATED_SERVER;
    }
}
