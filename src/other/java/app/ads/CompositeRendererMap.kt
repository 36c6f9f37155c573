package app.ads

import ads_mobile_sdk.RendererWrapper

/**
 * A [RendererMap] that checks two other renderer maps.
 *
 * A renderer found in `rendererMap` is wrapped in a [RendererWrapper]. Otherwise the
 * `multiFormatAdRendererMap` is checked and its renderer is returned as is.
 * If no renderer is found in either map, it returns null.
 */
class CompositeRendererMap(
  @JvmField val multiFormatAdRendererMap: RendererMap,
  @JvmField val rendererMap: RendererMap,
  @JvmField val rendererSet: Function1<*, *>
) : RendererMap {
  override fun getRenderer(name: String): Renderer? {
    // A renderer from rendererMap takes priority over multiFormatAdRendererMap, and only that
    // renderer is wrapped.
    rendererMap.getRenderer(name)?.let { renderer ->
      return RendererWrapper(renderer, this)
    }
    val multiFormatRenderers = this.multiFormatAdRendererMap
    // The second map is queried twice, once to test and once to return.
    if (multiFormatRenderers.getRenderer(name) != null) {
      return multiFormatRenderers.getRenderer(name)
    }
    return null
  }
}
