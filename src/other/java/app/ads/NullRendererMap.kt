package app.ads

/**
 * A [RendererMap] that always returns null.
 */
class NullRendererMap : RendererMap {
  /**
   * The name is ignored; every lookup misses.
   */
  override fun getRenderer(name: String): Renderer? = null
}
