/*
 * Starts the plugin from target/classes in the stub server, feeds it a script through System.in
 * and checks the captured System.out, where a teleport prints as "<name> teleported to".
 * config.yml is deleted before each test, so it persists only across runs inside one test.
 */
package net.obrotix.anp;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.*;

public class MainTest {
	/**
	 * OP joins an op at 1 2 3 facing 4 5, TRAP joins non-op p inside a portal block at 0 0 0, and
	 * SPOT is p's teleport line to OP's spot.
	 */
	static final String OP = "join op world 1 2 3 4 5 true\n", TRAP = "portal world 0 0 0\njoin p world 0 0 0 0 0 false\n", SPOT = "p teleported to world 1.0 2.0 3.0 4.0 5.0";
	File config = new File("plugins/AntiTrappedNetherPortal/config.yml");

	void config(String yaml) throws IOException {
		config.getParentFile().mkdirs();
		Files.write(config.toPath(), ("Config:\n" + yaml).getBytes());
	}

	void has(String out, String text) {
		assertTrue(out, out.contains(text));
	}

	// edit becomes config.yml after the enable
	String run(String edit, String lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		// The edit is written on the first read, which main makes only after onEnable, and the end
		// of lines gives -1, which ends main's loop.
		System.setIn(new InputStream() {
			InputStream in;

			public int read() throws IOException {
				if (in == null && edit != null) config(edit);
				if (in == null) in = new ByteArrayInputStream(lines.getBytes());
				return in.read();
			}
		});
		System.setOut(new PrintStream(out, true));
		Bukkit.main(new String[] { "target/classes" });
		System.setOut(old);
		return out.toString();
	}

	@Before
	public void clean() {
		config.delete();
	}

	@Test
	public void enable() throws Exception {
		has(run(null, ""), "§6§lANP §7>>> §a§lAntiTrappedNetherPortal has been enabled");
		assertTrue(config.exists());
	}

	@Test
	public void tpMode() throws Exception {
		config("  Mode: tp\n  Location: {world: world, x: 1, y: 2, z: 3, yaw: 4, pitch: 5}\n");
		// b stands at x 1, outside the portal block, so b stays put.
		String out = run(null, TRAP + "join b world 1 0 0 0 0 false");
		has(out, SPOT);
		assertFalse(out.contains("b teleported"));
	}

	@Test
	public void cmdMode() throws Exception {
		config("  Mode: cmd\n  cmds: [foo 1, bar 2]\n");
		// Unprefixed lines show that the console ran each cmd.
		has(run(null, TRAP), "Unknown command: foo 1\nUnknown command: bar 2");
	}

	@Test
	public void help() throws Exception {
		String help = "§c===========ANP===========\n§b- /anp reload  §6Reload the config\n§b- /anp set  §6Set the location to teleport\n";
		has(run(null, "anp\nanp x\njoin p world 0 0 0 0 0 false\np anp reload"), help + help + "p < §cYou don't have the permission");
	}

	@Test
	public void set() throws Exception {
		has(run(null, OP + "op anp set\nanp set\n" + TRAP), "consoles can't execute the command\n" + SPOT);
		// A second run still teleports p there, so the set spot outlives the run.
		has(run(null, TRAP), SPOT);
	}

	@Test
	public void debug() throws Exception {
		has(run(null, OP + "op anp debug"), "op teleported to world 0.0 64.0 0.0");
	}

	@Test
	public void reload() throws Exception {
		has(run("  Mode: cmd\n  cmds: [foo]\n", "anp reload\n" + TRAP), "§aDone!\nUnknown command: foo");
	}
}
