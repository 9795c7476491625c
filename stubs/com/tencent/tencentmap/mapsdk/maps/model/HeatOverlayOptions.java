/* Stand-in for the Tencent map SDK (com.tencent.tencentmap; not served by any registry): plain value objects that keep what they are given. */
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

public final class HeatOverlayOptions {
    public interface IColorMapper {
        int colorForValue(double intensity);
    }

    public int radius;
    public IColorMapper colorMapper;
    public List<HeatDataNode> nodes;

    public HeatOverlayOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    public HeatOverlayOptions colorMapper(IColorMapper mapper) {
        this.colorMapper = mapper;
        return this;
    }

    public HeatOverlayOptions nodes(List<HeatDataNode> nodes) {
        this.nodes = nodes;
        return this;
    }
}
