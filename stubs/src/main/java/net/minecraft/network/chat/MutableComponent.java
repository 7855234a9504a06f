// Stand-in for the host class MutableComponent: a translatable text read from the lang file.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();
    private final String key;
    private final Object[] args;
    private ChatFormatting style;

    public MutableComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting style) {
        // Only the last formatting is kept here; the game merges each call's formatting into the
        // style, so a colour and bold can both apply.
        this.style = style;
        return this;
    }

    public ChatFormatting style() {
        return style;
    }

    @Override
    public MutableComponent m_6881_() {
        return new MutableComponent(key, args).m_130940_(style);
    }

    /** The English text of assets/<namespace>/lang/en_us.json with the arguments filled in; an unknown key reads as itself. */
    @Override
    public String getString() {
        String[] parts = key.split("\\.");
        String text = LANGUAGES.computeIfAbsent(parts.length > 1 ? parts[1] : "minecraft", MutableComponent::readLanguage).get(key);
        return text == null ? key : String.format(text, args);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> readLanguage(String namespace) {
        InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in == null) {
            return Map.of();
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Map.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
