/* Stand-in for the NGA ad SDK (an ad service, not rebuilt): only what the channel adapters call. */
package cn.sirius.nga.properties;

public interface NGAInsertListener extends NGAdListener {
}
