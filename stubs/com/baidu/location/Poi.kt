// Stand-in for the Baidu Location SDK point of interest (com.baidu.location, native): a named place
// near a location.
package com.baidu.location

class Poi(@JvmField val name: String? = null)
