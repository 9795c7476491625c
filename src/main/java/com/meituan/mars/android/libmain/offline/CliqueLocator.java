/*
 * Estimates a device position offline from scanned points, each given as a '|'-separated record.
 * addScanRecord stores a point and links it in a 512 by 512 adjacency matrix to every earlier
 * point that isNear reports close. estimateLocation then runs findCliques, which groups mutually
 * near points with buildClique and uses the matrix as its visited state. Each group feeds a
 * LocationEstimator, the estimators are sorted, and the first estimate becomes the returned
 * Location. Records must therefore be added before estimateLocation is called.
 */
package com.meituan.mars.android.libmain.offline;

import android.location.Location;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.utils.LocationUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;

public class CliqueLocator {
    /**
     * Caps the stored points and sizes both dimensions of the matrix; records past this cap are
     * not stored.
     */
    private int maxPoints;
    private ArrayList<ScanPoint> points;
    /**
     * An entry is 0 for no edge, 1 for a near pair not yet placed in a clique and -1 once placed;
     * it is kept symmetric and the diagonal stays 0.
     */
    public short[][] adjacency;
    public ArrayList<ArrayList<Integer>> cliques;
    public ArrayList<ScanPoint> locations;

    public CliqueLocator() {
        maxPoints = 512;
        points = new ArrayList<>();
        adjacency = new short[maxPoints][maxPoints];
        cliques = new ArrayList<>();
        locations = new ArrayList<>();
    }
    public ArrayList<ArrayList<Integer>> getCliques() {
        return cliques;
    }
    // grows a clique from the edge (e0, e1), marking its edges as visited (-1)
    private void buildClique(int e0,int e1) {
        ArrayList<Integer> keys=new ArrayList<>();
        keys.add(e0);keys.add(e1);
        adjacency[e0][e1] = -1;
        adjacency[e1][e0] = -1;
        ArrayList<Integer> unvisit = new ArrayList<>();
        // Any nonzero entry counts here, so points already in another clique can join this one
        // too; e0 and e1 are left out because the diagonal is 0.
        for (int i=0;i<points.size();++i) {
            if (adjacency[e0][i] != 0 && adjacency[e1][i] != 0) {
                unvisit.add(i);
            }
        }
        int e;
        while (!unvisit.isEmpty()) {
            //go to unvisit node e
            e=unvisit.get(0);
            unvisit.remove(0);
            for (Integer key:keys){
                adjacency[e][key] = -1;
                adjacency[key][e] = -1;
            }
            keys.add(e);
            // Drops candidates not adjacent to the new member e, so every remaining candidate
            // stays adjacent to all keys; e.g. keys {0,1} with candidates {2,3} and no edge 2-3
            // end as {0,1,2}.
            for (int i=0;i<unvisit.size();){
                int v= unvisit.get(i);
                if (adjacency[e][v] == 0){
                    unvisit.remove(i);
                }else ++i;
            }
        }
        cliques.add(keys);
    }
    public void findCliques() throws Exception {
        for (int i=0;i<points.size();++i) {
            for (int j=0;j<points.size();++j) {
                // Only edges still at 1 start a clique, and buildClique sets this edge to -1, so
                // each edge seeds at most one clique.
                if (adjacency[i][j] > 0) {
                    buildClique(i, j);
                }
            }
        }
        // points without any edge form a clique of their own
        boolean single=true;
        // A row with no -1 entry had no near neighbour, so that point becomes a clique of one and
        // still reaches the estimators.
        for (int i=0;i<points.size();++i) {
            single=true;
            for (int j = 0; j < points.size() ; ++j) {
                if (adjacency[i][j] > 0) {
                    throw new Exception("Non-Visited Edge");
                }else if(adjacency[i][j] < 0){
                    single=false;
                    break;
                }
            }
            if (single){
                ArrayList<Integer> skey=new ArrayList<>();
                skey.add(i);
                cliques.add(skey);
            }
        }
    }

    public Location estimateLocation() throws Exception {
        findCliques();
        ArrayList<ScanPoint> estimatedLocations = new ArrayList<>();
        ArrayList<LocationEstimator> estimators = new ArrayList<>();
        for (ArrayList<Integer> clique:getCliques()) {
            LocationEstimator estimator = new LocationEstimator();
            for (Integer key:clique){
                estimator.addSample(points.get(key));
            }
            estimator.computeWeight();
            estimators.add(estimator);
        }
        if (estimators.isEmpty())
        {
            return null;
        }
        // The order comes from LocationEstimator's own comparison; only the first estimate is used
        // below.
        Collections.sort(estimators);
        for (int i=0;i<estimators.size() && estimatedLocations.size() < 100;++i){
            estimatedLocations.add( estimators.get(i).estimate() );
        }
        ScanPoint finalLocation = null;
        if (estimatedLocations != null && !estimatedLocations.isEmpty()) {
            finalLocation = estimatedLocations.get(0);
            // Rounds half up to six decimals, e.g. 39.12345678 becomes 39.123457.
            BigDecimal latitude = (new BigDecimal(finalLocation.getLatitude())).setScale(6, RoundingMode.HALF_UP);
            BigDecimal longitude = new BigDecimal(finalLocation.getLongitude()).setScale(6, RoundingMode.HALF_UP);
            Location location = new Location("gears");
            location.setLatitude(latitude.doubleValue());
            location.setLongitude(longitude.doubleValue());
            // Rounds the accuracy to a whole number, e.g. 30.6 becomes 31.
            location.setAccuracy(Math.round(estimatedLocations.get(0).getAccuracy()));
            if (LocationUtils.isValidLocation(location)) {
                return location;
            }
        }
        return null;
    }
    // record fields are separated by '|': latitude, longitude, value stored as int, accuracy
    public void addScanRecord(int pos,String rec,int time) {
        if (!TextUtils.isEmpty(rec)) {
            int size = points.size();
            String[] mFields = rec.split("\\|");
            // A record with fewer than four fields throws here, and a non-numeric field throws
            // NumberFormatException.
            double acc = Double.valueOf(mFields[3]);
            // Records from position 2 get a tighter accuracy, e.g. 50 becomes 30.
            if (pos==2){
                acc *= 0.6;
            }
            ScanPoint scannedPoint = new ScanPoint(
                    Double.valueOf(mFields[0]),
                    Double.valueOf(mFields[1]),
                    (int) Double.valueOf(mFields[2]).doubleValue(),
                    acc,
                    System.currentTimeMillis(),
                    time,
                    pos
            );
            // Once full, the record is dropped and the loop below finds no new index to link.
            if (points.size() < maxPoints)
                points.add(scannedPoint);
            // size is the count before the add, so only the new point is tested against each
            // earlier one; with 3 points stored, pairs (0,3), (1,3) and (2,3) are checked.
            for (int i=0;i<size;++i) {
                for(int j=size;j<points.size();++j) {
                    if (points.get(i).isNear(points.get(j))) {
                        adjacency[i][j]=1;
                        adjacency[j][i]=1;
                    }
                }
            }
        }
    }

}
