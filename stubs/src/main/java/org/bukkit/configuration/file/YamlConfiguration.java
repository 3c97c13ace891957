/* Stand-in of the Bukkit 1.12 API for EnderBox: only the members it calls. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** YAML through SnakeYAML. An ItemStack is written as a map keyed "==" and an array as a list. */
public class YamlConfiguration extends FileConfiguration {
	private static final String SERIALIZED_TYPE_KEY = "==";

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return config;
	}

	@Override
	@SuppressWarnings("unchecked")
	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Map<String, Object> data = (Map<String, Object>) convert(root, true);
		return data.isEmpty() ? "" : new Yaml(options).dump(data);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void loadFromString(String contents) {
		Object data = new Yaml().load(contents);
		// A top level that is not a map gives an empty config here, where Bukkit throws
		// InvalidConfigurationException.
		root = data instanceof Map ? (Map<String, Object>) convert(data, false) : new LinkedHashMap<String, Object>();
	}

	/** Copies nested lists and maps; saving turns items into maps and arrays into lists, loading the maps back. */
	private static Object convert(Object value, boolean saving) {
		if (saving && value instanceof ItemStack) {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			map.put(SERIALIZED_TYPE_KEY, ItemStack.class.getName());
			map.putAll(((ItemStack) value).serialize());
			return map;
		}
		if (saving && value instanceof Object[]) {
			value = Arrays.asList((Object[]) value);
		}
		if (value instanceof List) {
			List<Object> list = new ArrayList<Object>();
			for (Object element : (List<?>) value) {
				list.add(convert(element, saving));
			}
			return list;
		}
		if (value instanceof Map) {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				map.put(entry.getKey().toString(), convert(entry.getValue(), saving));
			}
			// Any map with a "==" key becomes an ItemStack; Bukkit deserializes the class named
			// under that key.
			return !saving && map.containsKey(SERIALIZED_TYPE_KEY) ? ItemStack.deserialize(map) : map;
		}
		return value;
	}
}
