/*
 * Runs the plugin end to end on the scripted Server: each test gets a fresh Server printing into
 * an in-memory buffer, feeds it a script of joins, blocks, moves, clicks, damage and slash
 * commands, and searches the printed text. assertShows joins zeus as an op first and splits the
 * script at ", " into separate lines. A line that is only a player name prints that player's state
 * and then the world's, which is where texts such as "health=15.0" or "entities=[...]" come from.
 */
package me.SyroLia.demigods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void load() throws Exception {
		server = new Server(new PrintStream(output, true));
	}

	// zeus joins, the lines (split at ", ") run, and the parts show in this order
	private void assertShows(String lines, String... parts) throws Exception {
		server.run(new BufferedReader(new StringReader("join zeus op\n" + lines.replace(", ", "\n"))));
		// Each part is searched for from where the previous one was found, so the parts must
		// appear in the given order.
		int at = 0;
		for (String part : parts) {
			at = output.toString().indexOf(part, at);
			assertTrue(part + " missing from\n" + output, at >= 0);
		}
	}

	@Test
	public void enable() throws Exception {
		server.join("hera", true);
		// run calls onEnable before reading the script and onDisable after it, so these texts
		// bracket hera's flight message.
		assertShows("hera /flight", "Now enabled", "You have the power of flight", "Now disabled");
	}

	@Test
	public void joinedPlayerTogglesFlight() throws Exception {
		assertShows("zeus /flight, zeus, zeus /flight, zeus", "flight=true", "lost the power of flight", "flight=false");
	}

	@Test
	public void waterInWaterAndInAStorm() throws Exception {
		assertShows("join hera op, block 0 0 3 WATER, zeus /water, zeus move 0 0 3 0 0 sneak, zeus, "
				+ "hera /water, hera /rain, hera move 1 0 0 0 0 sneak, hera, hera /water",
				"air=300 velocity=(0.0, 0.0, 1.1) effects=[REGENERATION:3, INCREASE_DAMAGE:3, NIGHT_VISION:3]",
				"velocity=(0.0, 0.0, 0.0) effects=[REGENERATION:3, INCREASE_DAMAGE:2]", "lost the power of the ocean");
	}

	@Test
	public void feed() throws Exception {
		assertShows("zeus /feed, zeus", "food=30 exhaustion=20.0", "effects=[REGENERATION:1]");
	}

	@Test
	public void heal() throws Exception {
		assertShows("zeus damage FALL 5, zeus, zeus /heal, zeus", "health=15.0", "health=20.0");
	}

	@Test
	public void smite() throws Exception {
		// Facing yaw 0 and pitch 0, zeus's direction is (0, 0, 1), which runs from the origin into
		// the stone at (0, 0, 5). Health stays 20.0 after 5 lightning damage.
		assertShows("block 0 0 5 STONE, zeus /smite, zeus damage LIGHTNING 5, zeus", "health=20.0", "lightning=[(0.0, 0.0, 5.0)]");
	}

	@Test
	public void speed() throws Exception {
		assertShows("zeus /speed, zeus move 1 0 0 0 0, zeus, zeus /speed", "effects=[SPEED:3, JUMP:3]", "lose your godlike swiftness");
	}

	@Test
	public void fireOnLeftClickOnlyAndFireDamageOnly() throws Exception {
		// Right-clicking air leaves no entity. After the left click, the fire damage of 5 leaves
		// health untouched and only the fall damage of 3 counts: 20 - 3 = 17.
		assertShows("zeus /fire, zeus click RIGHT_CLICK_AIR, zeus, zeus click LEFT_CLICK_BLOCK, zeus damage FIRE 5, zeus damage FALL 3, zeus, zeus /fire",
				"entities=[]", "You throw a fireball", "health=17.0", "entities=[Fireball(0.0, 0.0, 0.0)]", "lose the power of fire");
	}

	@Test
	public void death() throws Exception {
		assertShows("zeus /death, zeus target, zeus /death, zeus target", "target cancelled", "can now attack you", "target zeus");
	}

	@Test
	public void rainInClearWeatherAndInAStorm() throws Exception {
		assertShows("zeus /rain, zeus, zeus /rain, zeus", "storm=true thundering=true weather=18000", "storm=false thundering=false");
	}

	@Test
	public void zombie() throws Exception {
		assertShows("zeus move 2 0 1 0 0, zeus /zombie, zeus", "entities=[Zombie(2.0, 0.0, 1.0)]");
	}

	@Test
	public void sunByDayAndByNight() throws Exception {
		assertShows("zeus /sun, zeus, zeus /sun, zeus", "time=14000", "time=0");
	}

	@Test
	public void strength() throws Exception {
		assertShows("zeus /strength, zeus move 1 0 0 0 0, zeus, zeus /strength",
				"effects=[INCREASE_DAMAGE:3, DAMAGE_RESISTANCE:2]", "lose your godlike strength");
	}

	@Test
	public void senderThatIsNoPlayerIsShownTheUsage() {
		StringBuilder told = new StringBuilder();
		// A lambda sender is no Player. When onCommand returns false, dispatchCommand sends a
		// slash and the command name as usage.
		server.dispatchCommand(told::append, "/heal");
		assertEquals("/heal", told.toString());
	}

	@Test
	public void playerWithoutPermissionIsRefusedAndHurtByLightning() throws Exception {
		// Player.hasPermission answers with op status alone, so bob, who joined without op, has no
		// permission at all.
		assertShows("join bob, bob /flight, bob damage LIGHTNING 5, bob", "beyond your powers", "health=15.0 food=20 exhaustion=0.0 flight=false");
	}
}
