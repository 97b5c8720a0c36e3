/*
 * Groups an owner profile, an optional title and a kind into one key value.
 */
package app.cache.keys

import app.cache.model.Kind
import app.cache.model.Profile

internal data class LookupKey(
    val owner: Profile,
    val title: String?,
    val kind: Kind
) : KeyBase()
