// Stand-in for Bukkit's FileConfiguration: YAML by dotted path, from the file, else the defaults.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Yaml yaml = new Yaml();
	private final Path file;
	private final Map<String, Object> defaults;
	private Map<String, Object> values;
	private boolean copyDefaults;

	public FileConfiguration(Path file, InputStream defaults) {
		this.file = file;
		this.defaults = yaml.load(defaults);
		load();
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean value) {
		copyDefaults = value;
	}

	public void load() {
		try {
			values = Files.exists(file) ? yaml.load(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)) : null;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		values = values != null ? values : new LinkedHashMap<>();
	}

	public void save() {
		if (copyDefaults) {
			merge(values, defaults);
		}
		try {
			Files.createDirectories(file.getParent());
			Files.write(file, yaml.dump(values).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String getString(String path) {
		return Objects.toString(get(path), null);
	}

	@SuppressWarnings("unchecked")
	public List<String> getStringList(String path) {
		Object value = get(path);
		// Items are not converted, so numbers stay Integer; Bukkit turns them into strings.
		return value instanceof List ? (List<String>) value : new ArrayList<>();
	}

	public int getInt(String path) {
		Object value = get(path);
		// A non-number in the file gives 0 here; Bukkit falls back to the default's number.
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	private Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	private static Object find(Object section, String path) {
		for (String key : path.split("\\.")) {
			section = section instanceof Map ? ((Map<?, ?>) section).get(key) : null;
		}
		return section;
	}

	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> into, Map<String, Object> from) {
		from.forEach((key, value) -> {
			Object have = into.putIfAbsent(key, value);
			if (have instanceof Map && value instanceof Map) {
				merge((Map<String, Object>) have, (Map<String, Object>) value);
			}
		});
	}
}
