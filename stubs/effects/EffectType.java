// Part of the stand-in for a GL effect library that no registry serves (a renderer): it renders
// nothing with GL and hands the input picture through unchanged.
package effects;

/** The effects offered on the effect screen. */
public enum EffectType {
    BEAUTIFY, NONE, SPHERE
}
