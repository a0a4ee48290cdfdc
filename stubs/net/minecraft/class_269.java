// Stand-in for Minecraft's Scoreboard: teams by name and their members.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_269 {
	public final Map<String, class_268> teams = new LinkedHashMap<>();

	public class_268 method_1153(String name) { return teams.get(name); }
	/**
	 * A repeated name replaces the old team here, where Minecraft throws.
	 */
	public class_268 method_1171(String name) { class_268 team = new class_268(name); teams.put(name, team); return team; }
	public void method_1191(class_268 team) { teams.remove(team.name); }
	public boolean method_1172(String scoreHolder, class_268 team) { return team.members.add(scoreHolder); }
}
