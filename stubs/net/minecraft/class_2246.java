// Stand-in for Minecraft's Blocks: air, stone, bedrock and the other blocks the mod protects.
package net.minecraft;

public class class_2246 {
	public static final class_2248 field_10124 = new class_2248("air", 0), field_10340 = new class_2248("stone", 1.5F),
			field_9987 = new class_2248("bedrock", -1), field_10398 = protectedBlock("field_10398"),
			field_10027 = protectedBlock("field_10027"), field_10613 = protectedBlock("field_10613"),
			field_10525 = protectedBlock("field_10525"), field_10395 = protectedBlock("field_10395"),
			field_10263 = protectedBlock("field_10263"), field_10465 = protectedBlock("field_10465"),
			field_10369 = protectedBlock("field_10369"), field_16540 = protectedBlock("field_16540"),
			field_10499 = protectedBlock("field_10499"), field_31037 = protectedBlock("field_31037");

	// Breakable here, so that only the mod's list keeps them.
	private static class_2248 protectedBlock(String name) { return new class_2248(name, 50); }
}
