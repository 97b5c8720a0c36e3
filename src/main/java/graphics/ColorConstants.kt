package graphics

object ColorConstants {
    /** The fill of material icon paths (black; the icon's tint colours it). */
    @JvmField val defaultFill: Long = Colors.black
}
