// Stand-in for Minecraft's WitherEntity: a living entity whose AI can be turned off.
package net.minecraft;

public class class_1528 extends class_1309 {
	public boolean aiDisabled;

	public class_1528(class_1299<? extends class_1528> type, class_1937 world) { super(type, world); }

	public void method_5977(boolean aiDisabled) { this.aiDisabled = aiDisabled; }
}
