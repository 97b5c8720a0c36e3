/*
 * Plain mutable record of a layout spec, measurer, resolve policy, constraints, arbitrary data and
 * a start time, with no behavior.
 */
package app.text.input;

import app.decoding.ResolvePolicy;
import app.style.StyleConstraints;
import app.units.LayoutSpec;
import app.units.MeasureScale;

public final class MeasureRecord {
    public LayoutSpec node;
    public MeasureScale measurer;
    public ResolvePolicy policy;
    public StyleConstraints constraints;
    public Object data;
    public long startTime;
}
