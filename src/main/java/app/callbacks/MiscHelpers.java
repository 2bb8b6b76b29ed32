/*
 * Gathers static helpers that each wrap one library call: log and string-building shortcuts,
 * rotate-and-add steps shaped like MD4 and MD5 rounds, protobuf varint size sums, a Compose
 * ModifierLocal lookup that walks up the layout tree, intrinsic-size measurement through a
 * MeasurePolicy, sp/px conversion that honours font scale, and Gson adapter lookup. The methods
 * share no state. Several pass a member name and arguments to HiddenMembers.callHidden instead of
 * calling the member directly, so those names must match the exact member names in the library
 * classes. Many methods only delegate to another helper here, so changing a base method changes
 * all of its aliases.
 */
package app.callbacks;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.impl.ImageInputConfig;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.CombinedModifier;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.input.key.Key_androidKt;
import androidx.compose.ui.layout.DefaultIntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.IntrinsicMinMax;
import androidx.compose.ui.layout.IntrinsicWidthHeight;
import androidx.compose.ui.layout.IntrinsicsMeasureScope;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.modifier.ModifierLocal;
import androidx.compose.ui.modifier.ModifierLocalModifierNode;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.NodeChain;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.FontScaling;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.unit.TextUnitType;
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory;
import androidx.fragment.app.Fragment;
import androidx.media3.common.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import androidx.datastore.preferences.protobuf.CodedOutputStream;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.crypto.digests.MD4Digest;
import org.spongycastle.crypto.digests.MD5Digest;

public abstract class MiscHelpers {

    /**
     * Writes a warning under the MiscHelpers tag with the number after the message, so (3, "retry
     * ") logs "retry 3".
     */
    public static void logIntMessage(final int t, 
			      final String logMessage) {
      Log.w("MiscHelpers", logMessage + t);
    }

    /**
     * Appends the text form of the packed colour value, got by passing the Color member named
     * toString-impl to HiddenMembers.callHidden, and then s; the caller's builder is changed in
     * place.
     */
    public static void appendColorAndText(final long color, final String s,
				   final StringBuilder sb) {
      sb.append(HiddenMembers.callHidden(Color.class, "toString-impl", null, color));
      sb.append(s);
    }

    public static void logMessage(String stakeholderPrefix, String receivedOrRequest) {
      Log.w("MiscHelpers", stakeholderPrefix + receivedOrRequest);
    }
    
    // MD4
    public static int md4Hash(int h, int _h0, int h1, int k2) {
      // Adds the three words with int wrap-around, then rotates the sum left by k2 bits: (1, 0, 0,
      // 4) gives 16, and a sum of 0x80000000 rotated by 1 gives 1.
      return Integer.rotateLeft(h + _h0 + h1, k2);
    }

    // MD5
    public static int md5Hash(int h, int _h0, int h1, int k2, int add) {
      // Same rotation as md4Hash, with add summed after rotating, again wrapping on overflow: (1,
      // 0, 0, 4, 2) gives 18.
      return Integer.rotateLeft(h + _h0 + h1, k2) + add;
    }

    public static int computeUInt32SizeSum(int a, int b, int c, int d) {
      // Varint byte count of a plus the three other sizes: a = 300 needs 2 bytes, so (300, 1, 1,
      // 1) gives 5. The import resolves CodedOutputStream to the datastore copy, so this method
      // and the next give the same result.
      return CodedOutputStream.computeUInt32SizeNoTag(a) + b + c + d;
    }

    public static int computeUInt32SizeSumDatastore(int a, int b, int c, int d) {
      return (androidx.datastore.preferences.protobuf.CodedOutputStream.computeUInt32SizeNoTag(a) + b + c + d);
    }

    public static int computeUInt32SizeSumTink(int a, int b, int c, int d) {
      // Same sum, but the varint is sized with the CodedOutputStream shaded inside Tink.
      return com.google.crypto.tink.shaded.protobuf.CodedOutputStream.computeUInt32SizeNoTag(a) + b + c + d;
    }

    /**
     * Finds a [ModifierLocal] that matches [key] in this node. Follows to the ancestors of this node
     * if a [ModifierLocal] matching [key] wasn't found.
     * @throws IllegalArgumentException if used on a node that is not attached.
     */
    public static Object findCurrentValueForRequireModifierLocal(
            ModifierLocalModifierNode modifierLocalModifierNode, ModifierLocal key) {

        // Fails with IllegalArgumentException when the node is not attached, before any tree is
        // walked.
        Modifier.Node visitChild = checkPrecondition(((Modifier.Node)modifierLocalModifierNode).getNode());

        // The search starts at this node's parent within its own chain, so values this node
        // provides itself are never returned.
        Modifier.Node firstChild = checkVisitAttached(visitChild).getParent$ui();
        LayoutNode nearestAncestor = DelegatableNodeKt.requireLayoutNode(modifierLocalModifierNode);

        // Loop through all the ancestors.
        while (nearestAncestor != null) {

            // Check if there are any modifier locals on this node.
            NodeChain nodes = nearestAncestor.getNodes$ui();
            // A layout node is skipped unless its head's aggregate kind set has the 0x20 bit,
            // which saves walking chains with no node of that kind.
            if ((nodes.getHead$ui().getAggregateChildKindSet$ui() & 0x20) != 0) {
                // On the first layout node the walk starts at firstChild and moves toward the head
                // through parents; on each ancestor it starts at the tail, so the whole chain is
                // searched.
                for (var node = firstChild; node != null; node = node.getParent$ui()) {
                    if ((node.getKindSet$ui() & 0x20) != 0) {
                        Modifier.Node localNode = node;
                        MutableVector child = null;
                        // Depth-first walk over one node and its delegates. localNode is the node
                        // being examined, and child is a stack of nodes still to visit, created
                        // only when a delegating node has two or more matching delegates.
                        while (localNode != null) {
                            if (localNode instanceof ModifierLocalModifierNode) {
                                var v = ((ModifierLocalModifierNode) localNode);
                                // The first provider holding key wins, so a closer provider hides
                                // any further up the tree.
                                if (v.getProvidedValues().contains$ui(key)) {
                                    {
                                        return ((ModifierLocalModifierNode) localNode).getProvidedValues().get$ui(key);
                                    }
                                }
                            } else if ((localNode.getKindSet$ui() & 0x20) != 0 &&
                                    localNode instanceof DelegatingNode) {
                                Modifier.Node delegate = ((DelegatingNode) localNode).getDelegate$ui();
                                var count = 0;
                                while (delegate != null) {
                                    if ((delegate.getKindSet$ui() & 0x20) != 0) {
                                        count++;
                                        // A single matching delegate is followed directly without
                                        // touching the stack; from the second match on, the
                                        // pending localNode and each further delegate are pushed
                                        // onto child.
                                        if (count == 1) {
                                            localNode = delegate;
                                        } else {
                                            if (child == null) {
                                                child = new MutableVector(new Modifier.Node[16], 0);
                                            }
                                            if ((localNode != null)) {
                                                child.add(localNode);
                                                localNode = null;
                                            }
                                            child.add(delegate);
                                        }
                                    }
                                    delegate = delegate.getChild$ui();
                                }
                                // With exactly one match, localNode already holds that delegate,
                                // so the loop examines it again instead of popping; with zero or
                                // several matches the next node comes off the stack.
                                if (count == 1) {
                                    continue;
                                }
                            }
                            // Takes the next pending node from child through the DelegatableNodeKt
                            // member named access$pop; the inner loop ends when this yields null.
                            localNode = (Modifier.Node) HiddenMembers.callHidden(DelegatableNodeKt.class, "access$pop", null, child);
                        }
                    }
                }
            }
            // Go to the parent.
            nearestAncestor = nearestAncestor.getParent$ui();
            // Moves to the parent layout node and resumes from the tail of its chain, or ends the
            // search when there is no parent.
            firstChild = nearestAncestor != null && nearestAncestor.getNodes$ui() != null ? nearestAncestor.getNodes$ui().getTail$ui() : null;
        }

        // If a value wasn't found in the ancestors, use the default value.
        {
            return ((Function0)key.getDefaultFactory$ui()).invoke();
        }
    }

    private static Modifier.Node checkPrecondition(Modifier.Node node) {
        // Returns the node unchanged when it is attached, so the check can be used inline.
        if (!node.isAttached()) {
            throw new IllegalArgumentException("ModifierLocal accessed from an unattached node");
        }
        return node;
    }

    private static Modifier.Node checkVisitAttached(Modifier.Node node) {
        if (!node.isAttached()) {
            throw new IllegalStateException("visitAncestors called on an unattached node");
        }
        return node;
    }

    public static DynamicRange getDynamicRange(final UseCaseConfig config) {
      // Falls back to DynamicRange.UNSPECIFIED when the config does not set the input dynamic
      // range option.
      DynamicRange dynamicRange = (DynamicRange) config.retrieveOption(ImageInputConfig.OPTION_INPUT_DYNAMIC_RANGE, DynamicRange.UNSPECIFIED);

      return dynamicRange;
    }
    
    /* INTRINSICS */
    
    public static int maxIntrinsicHeight(MeasurePolicy measurePolicy, IntrinsicMeasureScope intrinsicMeasureScope, List<? extends IntrinsicMeasurable> intrinsicMeasurables, int w) {
        // Wraps each child so that measuring it answers with its max intrinsic height rather than
        // a real measurement; the list keeps the input order.
        List<IntrinsicMeasurable> measurables = new ArrayList<>(intrinsicMeasurables.size());
      var size2 = intrinsicMeasurables.size();
      for (var k = 0; k < size2; ++k) {
            var measurable = intrinsicMeasurables.get(k);

            measurables.add(new DefaultIntrinsicMeasurable(measurable, IntrinsicMinMax.Max,
                    IntrinsicWidthHeight.Height));
        }
      // Width is capped at w and height is left unbounded. The answer is the height of the layout
      // the policy produces, measured in an IntrinsicsMeasureScope that carries the caller's
      // layout direction.
      var constraints = ConstraintsKt.Constraints(0, w, 0, Integer.MAX_VALUE);
        return ((MeasureResult) HiddenMembers.callHidden(MeasurePolicy.class, "measure-3p2s80s",
                measurePolicy,
                new IntrinsicsMeasureScope(intrinsicMeasureScope,
                        intrinsicMeasureScope.getLayoutDirection()),
                measurables,
                constraints))
                .getHeight();
    }

    public static int maxIntrinsicWidth(MeasurePolicy measurePolicy, IntrinsicMeasureScope intrinsicMeasureScope, List<? extends IntrinsicMeasurable> intrinsicMeasurables, int w) {
        List<IntrinsicMeasurable> measurables = new ArrayList<>(intrinsicMeasurables.size());
      var size2 = intrinsicMeasurables.size();
      for (var k = 0; k < size2; ++k) {
            var measurable = intrinsicMeasurables.get(k);

            measurables.add(new DefaultIntrinsicMeasurable(measurable, IntrinsicMinMax.Max,
                    IntrinsicWidthHeight.Width));
        }
      // Here w caps the height and the width is unbounded, so the result is the width the policy
      // picks for that height.
      var constraints = ConstraintsKt.Constraints(0, Integer.MAX_VALUE, 0, w);
        return ((MeasureResult) HiddenMembers.callHidden(MeasurePolicy.class, "measure-3p2s80s",
                measurePolicy,
                new IntrinsicsMeasureScope(intrinsicMeasureScope,
                        intrinsicMeasureScope.getLayoutDirection()),
                measurables,
                constraints))
                .getWidth();
    }
    
    public static int minIntrinsicHeight(MeasurePolicy measurePolicy, IntrinsicMeasureScope intrinsicMeasureScope, List<? extends IntrinsicMeasurable> intrinsicMeasurables, int w) {
        List<IntrinsicMeasurable> measurables = new ArrayList<>(intrinsicMeasurables.size());
    var size2 = intrinsicMeasurables.size();
      for (var k = 0; k < size2; ++k) {
            var measurable = intrinsicMeasurables.get(k);

            // Same as maxIntrinsicHeight, except that each child reports its min intrinsic height.
            measurables.add(new DefaultIntrinsicMeasurable(measurable, IntrinsicMinMax.Min,
                    IntrinsicWidthHeight.Height));
        }
      var constraints = ConstraintsKt.Constraints(0, w, 0, Integer.MAX_VALUE);
        return ((MeasureResult) HiddenMembers.callHidden(MeasurePolicy.class, "measure-3p2s80s",
                measurePolicy,
                new IntrinsicsMeasureScope(intrinsicMeasureScope,
                        intrinsicMeasureScope.getLayoutDirection()),
                measurables,
                constraints))
                .getHeight();
    }

    public static int minIntrinsicWidth(MeasurePolicy measurePolicy, IntrinsicMeasureScope intrinsicMeasureScope, List<? extends IntrinsicMeasurable> intrinsicMeasurables, int w) {
        List<IntrinsicMeasurable> measurables = new ArrayList<>(intrinsicMeasurables.size());
      var size2 = intrinsicMeasurables.size();
      for (var k = 0; k < size2; ++k) {
            var measurable = intrinsicMeasurables.get(k);

            // Same as maxIntrinsicWidth, except that each child reports its min intrinsic width.
            measurables.add(new DefaultIntrinsicMeasurable(measurable, IntrinsicMinMax.Min,
                    IntrinsicWidthHeight.Width));
        }
      var constraints = ConstraintsKt.Constraints(0, Integer.MAX_VALUE, 0, w);
        return ((MeasureResult) HiddenMembers.callHidden(MeasurePolicy.class, "measure-3p2s80s",
                measurePolicy,
                new IntrinsicsMeasureScope(intrinsicMeasureScope,
                        intrinsicMeasureScope.getLayoutDirection()),
                measurables,
                constraints))
                .getWidth();
    }

    public static float getLazyItemOffset(LazyLayoutSemanticState lazyLayoutSemanticState) {
        // Returns the state's maximum scroll offset as it is.
        return lazyLayoutSemanticState.getMaxScrollOffset();
    }

    public static Modifier chainModifiers(Modifier outer, Modifier inner) {
        // Modifier.Companion is the empty modifier, so combining with it returns outer unchanged;
        // outer gets no such check.
        if (inner == Modifier.Companion) return outer;
        return new CombinedModifier(outer, inner);
    }

    public static float convertSpToPx(FontScaling fontScaling,final long sp) {
        // Throws IllegalStateException unless the unit type of sp equals the constant 4294967296L,
        // the same type that convertPxToSp puts on its results.
        if (!(Boolean) HiddenMembers.callHidden(TextUnitType.class, "equals-impl0", null,
                HiddenMembers.callHidden(TextUnit.class, "getType-UIouoOA", null, sp), 4294967296L)) {
            throw new IllegalStateException("Only Sp can convert to Px");
        }
        var actualFontScale = fontScaling.getFontScale();
        // When non-linear scaling is active and a converter is found, the converter maps the
        // number; otherwise it is multiplied by the font scale, so 10 at scale 1.5 gives 15.
        if (FontScaleConverterFactory.INSTANCE.isNonLinearFontScalingActive(actualFontScale)) {
            var converter = FontScaleConverterFactory.INSTANCE.forScale(actualFontScale);
            return converter == null ? spValue(sp) * actualFontScale:
                converter.convertSpToDp(spValue(sp));
        } else {
            return spValue(sp) * actualFontScale;
        }
    }

    public static long convertPxToSp(FontScaling fontScaling, float px) {
        var actualFontScale = fontScaling.getFontScale();
        if (FontScaleConverterFactory.INSTANCE.isNonLinearFontScalingActive(actualFontScale)) {
            var converter = FontScaleConverterFactory.INSTANCE.forScale(actualFontScale);
            // Inverse of convertSpToPx: on the linear path 15 at scale 1.5 gives 10, tagged with
            // the same unit type constant.
            return sp(converter == null ? px / actualFontScale:
                        converter.convertDpToSp(px), 4294967296L);
        }
        // Linear path; the font scale is read again here instead of reusing actualFontScale.
        return sp(px / fontScaling.getFontScale(), 4294967296L);
    }

    public static MeasureResult layoutEmpty(MeasureScope measureScope, int width, int height, Function1 placement) {
        // Lays out at the given size with no alignment lines; placement is passed through for
        // placing children.
        return measureScope.layout(width, height, MapsKt.emptyMap() /* alignment lines */,
                placement
        );
    }
    
    public static TypeAdapter getTypeAdapter(final Gson gson, final Class type) {
      // Builds a TypeToken from the raw class, so generic parameters are not captured in the
      // adapter lookup.
      var typeAdapter = gson.getAdapter(TypeToken.get(type));

      return typeAdapter;
    }

  public static Object rememberKeyed(Composer c, final int i, final int i2) {
    // Uses | rather than || so that changed runs for both keys, even when the first key already
    // differs.
    boolean invalid = c.changed(i) | c.changed(i2);

    Object value = c.rememberedValue();
    // Returns Composer.Companion.getEmpty() when either key changed, which tells the caller to
    // compute a new value; otherwise it returns the value remembered in the slot.
    return invalid ? Composer.Companion.getEmpty() : value;
  }

  public static String buildKeyedString(final int i, final int i2, String s, String s2) {
    // Interleaves text and numbers: (1, 2, "a=", ", b=") gives "a=1, b=2".
    return s + i + s2 + i2;
  }

  public static String buildLongString(long l, String s) {
    return s + l;
  }

  public static String appendLongAndText(long l, String s, StringBuilder sb) {
    // Appends to the caller's builder and returns all of its contents, not only the new part: (5,
    // "px", builder holding "w=") returns "w=5px".
    sb.append(l);
    sb.append(s);
    return sb.toString();
  }

  public static String buildFragmentString(String s, Fragment fragment, String s3) {
    // Puts the fragment's toString text between the two strings.
    return s + fragment + s3;
  }

  public static String concatThree(String s, String s2, String s3) {
    return s + s2 + s3;
  }

  public static String appendStringAndChar(StringBuilder stringBuilder, String s, char c) {
    // As with appendLongAndText, the builder keeps the appended text and its full contents are
    // returned.
    stringBuilder.append(s);
    stringBuilder.append(c);
    return stringBuilder.toString();
  }

  public static String appendListAndChar(StringBuilder stringBuilder, List list, char c) {
    // The list is appended in its toString form, so [1, 2] with ';' gives "[1, 2];".
    stringBuilder.append(list);
    stringBuilder.append(c);
    return stringBuilder.toString();
  }

  public static StringBuilder newBuilderWithInt(int i, String s, String s2) {
    // Returns the builder so callers can keep appending: (7, "n=", ";") holds "n=7;".
    return new StringBuilder(s).append(i).append(s2);
  }

  public static StringBuilder newBuilderFrom(String s, String s2) {
    return new StringBuilder().append(s).append(s2);
  }

  public static ASN1ObjectIdentifier parseObjectIdentifier(String s) {
    // intern returns a shared instance for equal identifiers, so identifiers built from the same
    // dotted string share one object.
    return new ASN1ObjectIdentifier(s).intern();
  }

  public static void checkKeyValues(int i, int i2, int i3, int i4, int i5) {
    // Each key code is wrapped in a Key value, and the values are then dropped.
    Key_androidKt.Key(i);
    Key_androidKt.Key(i2);
    Key_androidKt.Key(i3);
    Key_androidKt.Key(i4);
    Key_androidKt.Key(i5);
  }

  public static TypeAdapter adapterFor(final Gson gson, final Class type) {
    // adapterFor and getAdapter both defer to getTypeAdapter and give the same adapter for the
    // same arguments.
    return getTypeAdapter(gson, type);
  }

  public static TypeAdapter getAdapter(final Gson gson, final Class type) {
    return getTypeAdapter(gson, type);
  }

  public static String appendWithSuffix(long l, String s, StringBuilder sb) {
    // appendWithSuffix, appendAndBuild and appendLongString all defer to appendLongAndText, so
    // they share its change to sb.
    return appendLongAndText(l, s, sb);
  }

  public static String appendAndBuild(long l, String s, StringBuilder sb) {
    return appendLongAndText(l, s, sb);
  }

  public static String appendLongString(long l, String s, StringBuilder sb) {
    return appendLongAndText(l, s, sb);
  }

  public static StringBuilder builderOf(String s, String s2) {
    // Same builder as newBuilderFrom gives.
    return newBuilderFrom(s, s2);
  }

  /** The number of a TextUnit (TextUnit.value). */
  private static float spValue(long textUnit) {
    return (Float) HiddenMembers.callHidden(TextUnit.class, "getValue-impl", null, textUnit);
  }

  /** A TextUnit of the given number and unit type (TextUnitKt.TextUnit). */
  private static long sp(float value, long type) {
    return (Long) HiddenMembers.callHidden(TextUnitKt.class, "TextUnit-anM5pPY", null, value, type);
  }
}
