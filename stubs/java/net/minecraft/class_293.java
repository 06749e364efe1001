// Stand-in for Minecraft 1.21.1's VertexFormat (class_293).
package net.minecraft;

public class class_293 {
    /** Stand-in for VertexFormat.DrawMode. */
    public enum class_5596 { field_27382 } // QUADS
}
