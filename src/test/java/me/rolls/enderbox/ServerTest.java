/*
 * Starts the plugin from target/classes in StandInServer and types lines into it, capturing all
 * output in one buffer. Before each test the data folder is wiped. After that, files in DATA
 * survive restarts, and helpers read and edit the player YAML files there directly.
 */
package me.rolls.enderbox;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.UUID;
import java.util.stream.Stream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;

import standin.StandInServer;

/** Runs the plug-in from target/classes in the stand-in server, typing console lines. */
abstract class ServerTest {
	/** The data folder beside target/classes, as the plug-in names it. */
	static final File DATA = new File("target/EnderBox");
	/**
	 * Kept for the whole test and reset by each run, so run returns only what its own lines
	 * printed.
	 */
	final ByteArrayOutputStream output = new ByteArrayOutputStream();
	StandInServer server;

	@BeforeEach
	void deleteData() throws IOException {
		if (DATA.exists()) {
			try (Stream<Path> paths = Files.walk(DATA.toPath())) {
				// Reverse order deletes files before their folders, since a folder must be empty
				// to be deleted.
				paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}

	void start(boolean economy) throws Exception {
		server = new StandInServer(new PrintStream(output, true, "UTF-8"), economy);
		server.load(new File("target/classes"));
		server.enable();
	}

	void restart(boolean economy) throws Exception {
		// DATA is left as it is, so the new server loads the files the old one wrote.
		server.disable();
		start(economy);
	}

	/** What the server printed for these lines. */
	String run(String... lines) {
		output.reset();
		for (String line : lines) {
			server.line(line);
		}
		return new String(output.toByteArray(), StandardCharsets.UTF_8);
	}

	static YamlConfiguration yaml(String path) {
		return YamlConfiguration.loadConfiguration(new File(DATA, path));
	}

	static int level(String name) {
		// Gives 0 when the file or the key is missing.
		return yaml("data/" + uuid(name) + ".yml").getInt("Enderbox.Level");
	}

	static void setLevel(String name, int level) throws IOException {
		YamlConfiguration data = yaml("data/" + uuid(name) + ".yml");
		data.set("Enderbox.Level", level);
		data.save(new File(DATA, "data/" + uuid(name) + ".yml"));
	}

	static String uuid(String name) {
		// The UUID the plugin's file names are built from: the type-3 UUID of "OfflinePlayer:" +
		// name, as offline-mode players get.
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
	}
}
