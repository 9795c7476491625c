/*
 * Models a closed polygon of at most 20 vertices, treating its edges as planar segments with
 * longitude as x and latitude as y. The constructor stores the list as given and throws if two
 * non-adjacent edges cross. containsPoint first runs a ray-casting parity test over every edge,
 * including the closing edge from the last vertex back to the first. If that says outside and
 * distance checking is on, the point still counts as inside when some edge lies nearer than its
 * accuracy, capped at 200 m and converted to degrees.
 */
package com.meituan.mars.android.libmain.geofence.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class GeoPolygon extends GeoShape {
    public static ChangeQuickRedirect patchRedirect;
    private List<GeoPoint> vertices; // 顶点列表

    public GeoPolygon(List<GeoPoint> vertices) throws IllegalArgumentException {
        if (PatchProxy.isSupport(new Object[]{vertices}, this, patchRedirect, false, "fbf1d289ff2d3963b2ab5c53947b7e9f", 6917529027641081856L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{vertices}, this, patchRedirect, false, "fbf1d289ff2d3963b2ab5c53947b7e9f", new Class[]{List.class}, Void.TYPE);
        } else if (vertices.size() > 20) {
            // The size cap is checked before validation, so an oversized list never reaches the
            // pairwise intersection scan. A null list throws NullPointerException at size().
            throw new IllegalArgumentException("too much vertex");
        } else {
            // The list is stored before isValid runs because the scan reads this field. Lists of
            // three or fewer vertices pass without any segment test.
            this.vertices = vertices;
            if (!isValid()) {
                throw new IllegalArgumentException("line segment is cross");
            }
        }
    }

    @Override
    public final boolean isValid() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "479966062a840f83cde3646000f2e37a", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "479966062a840f83cde3646000f2e37a", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return hasNoIntersections();
    }

    private final boolean hasNoIntersections() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a10428236c2ffb5c9134c02b89be216f", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a10428236c2ffb5c9134c02b89be216f", new Class[0], Boolean.TYPE)).booleanValue();
        }
        int size = vertices.size();
        for (int i = 0; i < size - 1; i++) {
            GeoPoint point1 = vertices.get(i);
            GeoPoint point2 = vertices.get(i + 1);
            // Each edge i→i+1 is tested only against later edges that share no vertex with it. For
            // i = 0, the bound i-2+size stops before the closing edge, which shares vertex 0. For
            // i ≥ 1 the bound is at least size-1, so the closing edge is included. With 5
            // vertices: edge 0-1 is tested against 2-3 and 3-4, edge 1-2 against 3-4 and 4-0, and
            // edge 2-3 against 4-0.
            for (int j = i + 2; j <= (i - 2) + size && j < size; j++) {
                if (segmentsIntersect(point1, point2, vertices.get(j % size), vertices.get((j + 1) % size))) {
                    return false;
                }
            }
        }
        return true;
    }

    private static final double min(double a, double b) {
        if (PatchProxy.isSupport(new Object[]{new Double(a), new Double(b)}, null, patchRedirect, true, "5448d51f587e0941ad6b29870af00734", 4611686018427387904L, new Class[]{Double.TYPE, Double.TYPE}, Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{new Double(a), new Double(b)}, null, patchRedirect, true, "5448d51f587e0941ad6b29870af00734", new Class[]{Double.TYPE, Double.TYPE}, Double.TYPE)).doubleValue();
        }
        return a < b ? a : b;
    }

    private static final double max(double a, double b) {
        if (PatchProxy.isSupport(new Object[]{new Double(a), new Double(b)}, null, patchRedirect, true, "c0b38c59b78d2892b8e967477fcf9e8e", 4611686018427387904L, new Class[]{Double.TYPE, Double.TYPE}, Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{new Double(a), new Double(b)}, null, patchRedirect, true, "c0b38c59b78d2892b8e967477fcf9e8e", new Class[]{Double.TYPE, Double.TYPE}, Double.TYPE)).doubleValue();
        }
        return a > b ? a : b;
    }

    public List<GeoPoint> getVertices() {
        return vertices;
    }

    @Override
    public final boolean containsPoint(GeoPoint point, boolean skipDistance) {
        if (PatchProxy.isSupport(new Object[]{point, new Byte(skipDistance ? (byte) 1 : 0)}, this, patchRedirect, false, "162ddc5fd543b72e802968ceb19b2e1b", 4611686018427387904L, new Class[]{GeoPoint.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{point, new Byte(skipDistance ? (byte) 1 : 0)}, this, patchRedirect, false, "162ddc5fd543b72e802968ceb19b2e1b", new Class[]{GeoPoint.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        }
        int index = 1;
        // Needs at least one vertex; on an empty list, get(0) throws IndexOutOfBoundsException.
        GeoPoint vertex0 = vertices.get(0);
        // 使用射线法
        int count = 0;
        int size = vertices.size();
        GeoPoint vertex1;
        // index runs from 1 to size and wraps with %, so the last pass pairs the last vertex with
        // vertex 0.
        while (index <= size) {
            vertex1 = vertices.get(index % size);
            // The point's latitude must fall in the edge's half-open range (min, max], so a ray
            // through a shared vertex is counted once. Horizontal edges are skipped, which also
            // keeps the division below from dividing by zero. Edges wholly west of the point are
            // dropped.
            if (point.getLatitude() > min(vertex0.getLatitudeExact(), vertex1.getLatitudeExact()) && point.getLatitudeExact() <= max(vertex0.getLatitudeExact(), vertex1.getLatitudeExact()) && point.getLongitude() <= max(vertex0.getLongitude(), vertex1.getLongitude()) && vertex0.getLatitudeExact() != vertex1.getLatitudeExact()) {
                // xinters is the edge's longitude at the point's latitude, and the ray runs toward
                // larger longitude. Example: for the square (0,0),(0,1),(1,1),(1,0) as (lat,lon)
                // and the point (0.5,0.5), only edge (0,1)-(1,1) qualifies. Its xinters is 1, so
                // count ends at 1, which is odd, so the point is inside.
                double xinters = (((point.getLatitudeExact() - vertex0.getLatitudeExact()) * (vertex1.getLongitude() - vertex0.getLongitude())) / (vertex1.getLatitudeExact() - vertex0.getLatitudeExact())) + vertex0.getLongitude();
                if (vertex0.getLongitude() == vertex1.getLongitude() || point.getLongitude() <= xinters) {
                    count++;
                }
            }
            index++;
            vertex0 = vertex1;
        }
        if (count % 2 != 0) {
            return true;
        }
        if (skipDistance) {
            return false;
        }
        // With zero accuracy the threshold is zero, no edge can be strictly nearer, and the result
        // is false.
        double accuracy = point.getAccuracy() > 200 ? 200 : point.getAccuracy();//最大200m
        GeoPoint offsetPoint = offsetPoint(point, accuracy);// 判断距离
        // Only latitude is shifted, so this value is the latitude offset in degrees. For 200 m
        // that is about 0.0017981. It is compared against degree-space distances in which
        // longitude and latitude weigh equally.
        double tmpAccuracy = Math.pow(offsetPoint.getLatitude() - point.getLatitude(), 2)
                + Math.pow(offsetPoint.getLongitudeExact() - point.getLongitudeExact(), 2);
        tmpAccuracy = Math.sqrt(tmpAccuracy);
        // The first edge strictly nearer than the threshold, the closing edge included, makes the
        // point count as inside.
        for (int i = 0; i < size; i++) {
            GeoPoint sPoint = vertices.get(i);
            GeoPoint ePoint = vertices.get((i + 1) % size);
            double ans = distancePointToSegment(point.getLongitude(), point.getLatitudeExact(), sPoint.getLongitude(), sPoint.getLatitudeExact(), ePoint.getLongitude(), ePoint.getLatitudeExact());
            if (tmpAccuracy > ans) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean matchesShape(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "600648ac404446d4a33b3cfd0083164e", 4611686018427387904L, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "600648ac404446d4a33b3cfd0083164e", new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        // Both shapes must be polygons with the same points in the same order, compared with
        // GeoPoint.equals. A polygon listed from another starting vertex, or in reverse, does not
        // match.
        if (!(obj instanceof GeoPolygon) || ((GeoPolygon) obj).getVertices().size() != getVertices().size()) {
            return false;
        }
        for (int i = 0; i < ((GeoPolygon) obj).getVertices().size(); i++) {
            if (!((GeoPolygon) obj).getVertices().get(i).equals(getVertices().get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断两条线段是否相交：
     * 1. 两条线段的外接矩形不相交时，不相交；
     * 2. 否则，两条线段所在直线都将另一条线段的两端点分在两侧（叉积符号相反）时，视为相交。
     */
    private static final boolean segmentsIntersect(GeoPoint p1, GeoPoint p2, GeoPoint p3, GeoPoint p4) {
        // 线段a由点p1、p2组成，线段b由点p3、p4组成
        if (PatchProxy.isSupport(new Object[]{p1, p2, p3, p4}, null, patchRedirect, true, "89c6913d42cfbd092b7192626dc92abc", 4611686018427387904L, new Class[]{GeoPoint.class, GeoPoint.class, GeoPoint.class, GeoPoint.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{p1, p2, p3, p4}, null, patchRedirect, true, "89c6913d42cfbd092b7192626dc92abc", new Class[]{GeoPoint.class, GeoPoint.class, GeoPoint.class, GeoPoint.class}, Boolean.TYPE)).booleanValue();
        }
        // If the two segments' extents do not overlap in longitude or in latitude, the segments
        // cannot meet.
        if (max(p1.getLongitude(), p2.getLongitude()) < min(p3.getLongitude(), p4.getLongitude())
                || max(p1.getLatitudeExact(), p2.getLatitudeExact()) < min(p3.getLatitudeExact(), p4.getLatitudeExact())
                || max(p3.getLongitude(), p4.getLongitude()) < min(p1.getLongitude(), p2.getLongitude())
                || max(p3.getLatitudeExact(), p4.getLatitudeExact()) < min(p1.getLatitudeExact(), p2.getLatitudeExact())) {
            return false;
        }
        // Each factor is a cross product placing one segment's endpoint relative to the other
        // segment's line, and both products must be strictly negative. Segments that only touch at
        // an endpoint, or that are collinear, are therefore not reported as crossing.
        return (((p3.getLongitude() - p1.getLongitude()) * (p3.getLatitudeExact() - p4.getLatitudeExact())) - ((p3.getLatitudeExact() - p1.getLatitudeExact()) * (p3.getLongitude() - p4.getLongitude()))) * (((p3.getLongitude() - p2.getLongitude()) * (p3.getLatitudeExact() - p4.getLatitudeExact())) - ((p3.getLatitudeExact() - p2.getLatitudeExact()) * (p3.getLongitude() - p4.getLongitude()))) < 0
                && (((p1.getLongitude() - p3.getLongitude()) * (p1.getLatitudeExact() - p2.getLatitudeExact())) - ((p1.getLatitudeExact() - p3.getLatitudeExact()) * (p1.getLongitude() - p2.getLongitude()))) * (((p1.getLongitude() - p4.getLongitude()) * (p1.getLatitudeExact() - p2.getLatitudeExact())) - ((p1.getLatitudeExact() - p4.getLatitudeExact()) * (p1.getLongitude() - p2.getLongitude()))) < 0;
    }

    /**
     * 点q到线段s1s2的距离
     */
    private static final double distancePointToSegment(double qX, double qY, double s1X, double s1Y, double s2X, double s2Y) {
        if (PatchProxy.isSupport(new Object[]{new Double(qX), new Double(qY), new Double(s1X), new Double(s1Y), new Double(s2X), new Double(s2Y)}, null, patchRedirect, true, "437d2a867a63e90a5716b693f94fd65b", 4611686018427387904L, new Class[]{Double.TYPE, Double.TYPE, Double.TYPE, Double.TYPE, Double.TYPE, Double.TYPE}, Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{new Double(qX), new Double(qY), new Double(s1X), new Double(s1Y), new Double(s2X), new Double(s2Y)}, null, patchRedirect, true, "437d2a867a63e90a5716b693f94fd65b", new Class[]{Double.TYPE, Double.TYPE, Double.TYPE, Double.TYPE, Double.TYPE, Double.TYPE}, Double.TYPE)).doubleValue();
        }
        // dot is the projection of s1→q onto s1→s2, scaled by the segment's length. If dot is zero
        // or less, the nearest point is s1. A zero-length segment gives dot 0, so it returns
        // without dividing.
        double dot = ((s2X - s1X) * (qX - s1X)) + ((s2Y - s1Y) * (qY - s1Y));
        if (dot <= 0) {
            return Math.sqrt((qX - s1X) * (qX - s1X) + ((qY - s1Y) * (qY - s1Y)));
        }
        double lengthSquared = ((s2X - s1X) * (s2X - s1X)) + ((s2Y - s1Y) * (s2Y - s1Y));
        if (dot >= lengthSquared) {
            return Math.sqrt((qX - s2X) * (qX - s2X) + ((qY - s2Y) * (qY - s2Y)));
        } else {
            // 线段方程为 x = x1 + (x2-x1)*t,  y = y1 + (y2-y1)*t, t∈[0,1]
            // 垂足对应的参数为r
            double r = dot / lengthSquared;
            double px = s1X + ((s2X - s1X) * r);
            double py = s1Y + ((s2Y - s1Y) * r);
            return Math.sqrt((py - qY) * (py - qY) + ((px - qX) * (px - qX)));
        }
    }

    private static final GeoPoint offsetPoint(GeoPoint point, double accuracy) {
        if (PatchProxy.isSupport(new Object[]{point, new Double(accuracy)}, null, patchRedirect, true, "978e7cc0804739d2bc9b540d890c2ed9", 4611686018427387904L, new Class[]{GeoPoint.class, Double.TYPE}, GeoPoint.class)) {
            return (GeoPoint) PatchProxy.accessDispatch(new Object[]{point, new Double(accuracy)}, null, patchRedirect, true, "978e7cc0804739d2bc9b540d890c2ed9", new Class[]{GeoPoint.class, Double.TYPE}, GeoPoint.class);
        }
        double latitude = point.getLatitude();
        double longtitude = point.getLongitudeExact();
        // Moves the point north by accuracy/6372814.0 radians, converted to degrees. The result
        // goes through the validating two-argument constructor with accuracy 0, and only its
        // latitude is used.
        return new GeoPoint(latitude + (180d * (accuracy / 6372814.0d)) / 3.141592653589793238d, longtitude);
    }
}
