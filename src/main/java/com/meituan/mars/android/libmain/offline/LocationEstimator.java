/*
 * Combines scan samples into one estimated position and a ranking weight. addSample splits samples
 * by type into a zero-type list and a positive-type list. computeWeight sets the public weight
 * from both lists, and estimate averages the samples into a new ScanPoint, preferring zero-type
 * ones. compareTo orders estimators by weight, highest first, so computeWeight must run before
 * sorting and before estimate, which copies weight into its result. Timestamps are treated as
 * seconds, since both age functions compare them with the current milliseconds divided by 1000.
 */
package com.meituan.mars.android.libmain.offline;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

public class LocationEstimator implements Comparable{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Samples whose type is above 0; zeroSamples below holds type 0, and negative types are kept
     * in neither list.
     */
    private ArrayList<ScanPoint> positiveSamples;
    private ArrayList<ScanPoint> zeroSamples;
    /**
     * Stays 0 until computeWeight runs; compareWeight reads it and estimate copies it into its
     * result.
     */
    public double weight;

    public int compareTo(Object obj) {
        return compareWeight((LocationEstimator) obj);
    }

    public LocationEstimator() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "99d9d0432564947545bed4adbfa04026", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "99d9d0432564947545bed4adbfa04026", new Class[0], Void.TYPE);
            return;
        }
        this.positiveSamples = new ArrayList();
        this.zeroSamples = new ArrayList();
        this.zeroSamples = new ArrayList();
        this.weight = 0.0d;
    }

    public int compareWeight(LocationEstimator locationEstimator) {
        // Returns 1 when the other weight is larger, so sorting puts larger weights first; equal
        // weights, or any comparison involving NaN, give 0.
        return PatchProxy.isSupport(new Object[]{locationEstimator}, this, changeQuickRedirect, false, "3a2e9ca3ca263aead9e594476f985032", 4611686018427387904L, new Class[]{LocationEstimator.class}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{locationEstimator}, this, changeQuickRedirect, false, "3a2e9ca3ca263aead9e594476f985032", new Class[]{LocationEstimator.class}, Integer.TYPE)).intValue() : locationEstimator.weight - this.weight > 0.0d ? 1 : this.weight - locationEstimator.weight > 0.0d ? -1 : 0;
    }

    public void computeWeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d593ff57affa45c1bfec199cac83c006", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d593ff57affa45c1bfec199cac83c006", new Class[0], Void.TYPE);
            return;
        }
        // Newest times stay 0 for an empty list, which makes the age functions below return their
        // 0.1 floor.
        long newestPositiveTime = 0;
        double positiveWeightSum = 0.0d;
        long newestZeroTime = 0;
        double zeroWeightSum = 0.0d;
        for (ScanPoint scanPoint : this.zeroSamples) {
            if (newestZeroTime < scanPoint.getTimestamp()) {
                newestZeroTime = scanPoint.getTimestamp();
            }
            zeroWeightSum += scanPoint.getWeight();
        }
        for (ScanPoint scanPoint2 : this.positiveSamples) {
            if (newestPositiveTime < scanPoint2.getTimestamp()) {
                newestPositiveTime = scanPoint2.getTimestamp();
            }
            positiveWeightSum += scanPoint2.getWeight();
        }
        // Positive samples count as their summed weight times the linear recency of their newest
        // timestamp; zero samples count as their summed weight times the halving age factor of
        // their newest timestamp.
        double timestampWeight = positiveWeightSum * timestampWeight(newestPositiveTime);
        double ageWeight = ageWeight(newestZeroTime) * zeroWeightSum;
        // Example: one positive sample of weight 1 with timestamp 0 and no zero samples gives
        // timestampWeight 0.1 and ageWeight 0, so weight = (0.3 + 0.1) * (0.1 + 0) + (0.3 + 0) =
        // 0.34; the square root of the zero-sample count scales the zero-type term.
        this.weight = ((3.0d * timestampWeight) + 0.1d) * (0.1d + ageWeight) + ((3.0d * timestampWeight) + (Math.sqrt((double) this.zeroSamples.size()) * ageWeight));
    }

    public void addSample(ScanPoint scanPoint) {
        if (PatchProxy.isSupport(new Object[]{scanPoint}, this, changeQuickRedirect, false, "9900672f21e43bdd0fb369caad069a03", 4611686018427387904L, new Class[]{ScanPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{scanPoint}, this, changeQuickRedirect, false, "9900672f21e43bdd0fb369caad069a03", new Class[]{ScanPoint.class}, Void.TYPE);
        } else if (scanPoint.getType() == 0) {
            this.zeroSamples.add(scanPoint);
        } else if (scanPoint.getType() > 0) {
            this.positiveSamples.add(scanPoint);
        }
    }

    public ScanPoint estimate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9b5758acd2286798944d6bf448d6623e", 4611686018427387904L, new Class[0], ScanPoint.class)) {
            return (ScanPoint) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9b5758acd2286798944d6bf448d6623e", new Class[0], ScanPoint.class);
        }
        char resultType;
        double longitudeSum = 0.0d;
        double latitudeSum = 0.0d;
        double weightSum = 0.0d;
        int accuracy = 0;
        HashMap positionsByKey = new HashMap();
        // resultType is 0 when there are no positive samples, and 3 when the zero-type average is
        // returned even though positive samples exist.
        if (this.positiveSamples.isEmpty()) {
            resultType = 0;
        } else {
            resultType = 3;
        }
        if (!this.zeroSamples.isEmpty()) {
            ArrayList accuracies = new ArrayList();
            for (ScanPoint scanPoint : this.zeroSamples) {
                accuracies.add(Integer.valueOf(scanPoint.getAccuracy()));
                // Each zero-type sample counts by the halving age factor of its update time, so
                // newer samples pull the mean towards them.
                double ageWeight = ageWeight(scanPoint.getUpdateTime());
                latitudeSum += scanPoint.getLatitude() * ageWeight;
                longitudeSum += ageWeight * scanPoint.getLongitude();
                weightSum += ageWeight;
                positionsByKey.put(scanPoint.getKey(), new StringBuilder().append(scanPoint.getLatitude()).append(",").append(scanPoint.getLongitude()).toString());
            }
            // median accuracy of the zero-type samples
            Collections.sort(accuracies);
            if (accuracies.size() == 1) {
                accuracy = ((Integer) accuracies.get(0)).intValue();
            } else {
                // For an even count this picks the upper of the two middle values: accuracies 40,
                // 80, 120, 200 give 120.
                accuracy = ((Integer) accuracies.get(accuracies.size() / 2)).intValue();
            }
        }
        // A positive zero-type weight sum returns their average and ignores positive samples;
        // accuracy is clamped to 30..300, so a median of 10 becomes 30 and 900 becomes 300.
        if (weightSum > 0.0d) {
            if (accuracy > 300) {
                accuracy = 300;
            } else if (accuracy < 30) {
                accuracy = 30;
            }
            return new ScanPoint(latitudeSum / weightSum, longitudeSum / weightSum, accuracy, this.weight, 0, 0, resultType);
        }
        // Positive samples are walked in insertion order; the first of type 1 or 5 is returned
        // unchanged with its own type, dropping anything already averaged from earlier samples.
        for (ScanPoint scanPoint2 : this.positiveSamples) {
            if (scanPoint2.getType() == 1) {
                return new ScanPoint(scanPoint2.getLatitude(), scanPoint2.getLongitude(), scanPoint2.getAccuracy(), this.weight, 0, 0, scanPoint2.getType());
            } else if (scanPoint2.getType() == 5) {
                return new ScanPoint(scanPoint2.getLatitude(), scanPoint2.getLongitude(), scanPoint2.getAccuracy(), this.weight, 0, 0, scanPoint2.getType());
            } else {
                // The reported accuracy is the largest value among the averaged samples, capped at
                // 5000 below.
                if (accuracy < scanPoint2.getAccuracy()) {
                    accuracy = scanPoint2.getAccuracy();
                }
                double timestampWeight = timestampWeight(scanPoint2.getUpdateTime());
                latitudeSum += scanPoint2.getLatitude() * timestampWeight;
                longitudeSum += scanPoint2.getLongitude() * timestampWeight;
                weightSum += timestampWeight;
            }
        }
        if (weightSum > 0.0d) {
            // Type 2 marks a mean of positive samples weighted by linear recency.
            return new ScanPoint(latitudeSum / weightSum, longitudeSum / weightSum, accuracy >= 5000 ? 5000 : accuracy, this.weight, 0, 0, 2);
        }
        // Reached only when no sample gave a positive weight, for example when both lists are
        // empty.
        return null;
    }

    private double ageWeight(long timestamp) {
        if (PatchProxy.isSupport(new Object[]{new Long(timestamp)}, this, changeQuickRedirect, false, "242c8172ac2bfc4c6f61368325a6e9a6", 4611686018427387904L, new Class[]{Long.TYPE}, Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{new Long(timestamp)}, this, changeQuickRedirect, false, "242c8172ac2bfc4c6f61368325a6e9a6", new Class[]{Long.TYPE}, Double.TYPE)).doubleValue();
        }
        // A timestamp of 0 scores 0.1, as does a future timestamp below.
        if (timestamp == 0) {
            return 0.1d;
        }
        double time = 0.1d;
        // The weight halves every 5184000 seconds of age: a sample that old scores 0.5 and twice
        // that age 0.25. A future timestamp makes halfLives negative and keeps 0.1.
        double halfLives = ((((double) new Date().getTime()) / 1000.0d) - ((double) timestamp)) / 5184000.0d;
        if (halfLives >= 0.0d) {
            time = 1.0d / Math.pow(2.0d, halfLives);
        }
        return time;
    }

    private double timestampWeight(long timestamp) {
        if (PatchProxy.isSupport(new Object[]{new Long(timestamp)}, this, changeQuickRedirect, false, "6fc3bc22d5690badaafe3c70e064be1b", 4611686018427387904L, new Class[]{Long.TYPE}, Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{new Long(timestamp)}, this, changeQuickRedirect, false, "6fc3bc22d5690badaafe3c70e064be1b", new Class[]{Long.TYPE}, Double.TYPE)).doubleValue();
        } else if (timestamp == 0) {
            return 0.1d;
        } else {
            // The weight falls linearly by 1 per 2.592E7 seconds and is clamped to 0.1..0.98. An
            // age of 1.296E7 seconds gives 0.5, a fresh or future timestamp is capped at 0.98, and
            // an age of 2.3328E7 seconds or more gives 0.1.
            double time = 1.0d + ((((double) timestamp) - (((double) new Date().getTime()) / 1000.0d)) / 2.592E7d);
            if (time > 0.98d) {
                return 0.98d;
            }
            if (time <= 0.1d) {
                return 0.1d;
            }
            return time;
        }
    }

    private double strengthWeight(int strength) {
        // Gives 1.5 when strength is 1..70 or -69..-1, and 1.0 otherwise, including 0, 71 and -70.
        return PatchProxy.isSupport(new Object[]{new Integer(strength)}, this, changeQuickRedirect, false, "53af148c1a439e7ae0085b5ea12cc71d", 4611686018427387904L, new Class[]{Integer.TYPE}, Double.TYPE) ? ((Double) PatchProxy.accessDispatch(new Object[]{new Integer(strength)}, this, changeQuickRedirect, false, "53af148c1a439e7ae0085b5ea12cc71d", new Class[]{Integer.TYPE}, Double.TYPE)).doubleValue() : ((strength <= 0 || strength > 70) && (strength >= 0 || strength <= -70)) ? 1.0d : 1.5d;
    }

    private double levelWeight(int level) {
        // Same rule as strengthWeight: 1.5 for 1..70 or -69..-1, otherwise 1.0.
        return PatchProxy.isSupport(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, "3c2189758a80a95702d2581657df0888", 4611686018427387904L, new Class[]{Integer.TYPE}, Double.TYPE) ? ((Double) PatchProxy.accessDispatch(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, "3c2189758a80a95702d2581657df0888", new Class[]{Integer.TYPE}, Double.TYPE)).doubleValue() : ((level <= 0 || level > 70) && (level >= 0 || level <= -70)) ? 1.0d : 1.5d;
    }
}
