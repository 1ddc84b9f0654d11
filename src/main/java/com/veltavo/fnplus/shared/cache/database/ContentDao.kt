/*
 * An empty DAO interface, exposed as ContentDatabase.contentDao, with no queries.
 */
package com.veltavo.fnplus.shared.cache.database

interface ContentDao {

}
