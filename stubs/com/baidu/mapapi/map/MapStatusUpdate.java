/* Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry): a plain map that keeps its state and draws no tiles. */
package com.baidu.mapapi.map;

/** A change of the map's status, applied to the status that the map has. */
public abstract class MapStatusUpdate {
    abstract MapStatus apply(MapStatus current);
}
