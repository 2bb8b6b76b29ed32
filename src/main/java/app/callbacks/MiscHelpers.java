package app.callbacks;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.impl.ImageInputConfig;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState;
import androidx.compose.runtime.ComposerImpl;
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
import androidx.compose.ui.unit.FontScalingKt;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.unit.TextUnitType;
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory;
import androidx.fragment.app.Fragment;
import androidx.media3.common.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.CodedOutputStream;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.crypto.digests.MD4Digest;
import org.spongycastle.crypto.digests.MD5Digest;

/**
 * Static helpers shared by callbacks in this package; the class is abstract only so it is never
 * instantiated.
 */
public abstract class MiscHelpers {

    public static void logIntMessage(final int t, 
			      final String logMessage) {
      Log.f(logMessage + t);
    }

    public static void appendColorAndText(final long color, final String s,
				   final StringBuilder sb) {
      sb.append(Color.i(color));
      sb.append(s);
    }

    public static void logMessage(String stakeholderPrefix, String receivedOrRequest) {
      Log.f(stakeholderPrefix + receivedOrRequest);
    }
    
    // MD4
    public static int md4Hash(int h, int _h0, int h1, int k2) {
      return MD4Digest.p(h + _h0 + h1, k2);
    }

    // MD5
    public static int md5Hash(int h, int _h0, int h1, int k2, int add) {
      return MD5Digest.p(h + _h0 + h1, k2) + add;
    }

    public static int computeUInt32SizeSum(int a, int b, int c, int d) {
      return CodedOutputStream.u(a) + b + c + d;
    }

    public static int computeUInt32SizeSumDatastore(int a, int b, int c, int d) {
      return (androidx.datastore.preferences.protobuf.CodedOutputStream.v(a) + b + c + d);
    }

    public static int computeUInt32SizeSumTink(int a, int b, int c, int d) {
      return com.google.crypto.tink.shaded.protobuf.CodedOutputStream.u(a) + b + c + d;
    }

    /**
     * Finds a [ModifierLocal] that matches [key] in this node. Follows to the ancestors of this node
     * if a [ModifierLocal] matching [key] wasn't found.
     * @throws IllegalArgumentException if used on a node that is not attached.
     */
    public static Object findCurrentValueForRequireModifierLocal(
            ModifierLocalModifierNode modifierLocalModifierNode, ModifierLocal key) {

        // Both checks read the same attached flag, so an unattached node fails here with
        // IllegalArgumentException before the IllegalStateException check below can fire.
        Modifier.Node visitChild = checkPrecondition(((Modifier.Node)modifierLocalModifierNode).f);

        Modifier.Node firstChild = checkVisitAttached(visitChild).y;
        LayoutNode nearestAncestor = DelegatableNodeKt.e(modifierLocalModifierNode);

        // Loop through all the ancestors.
        while (nearestAncestor != null) {

            // Check if there are any modifier locals on this node.
            NodeChain nodes = nearestAncestor.y1;
            // The 0x20 bit marks modifier-local nodes; the aggregate mask on the chain head lets a
            // whole layout node be skipped when none of its modifiers carry that bit.
            if ((nodes.e.x & 0x20) != 0) {
                // On the first pass this walks from the requesting node's own child onward; on
                // later passes it walks from the head of the ancestor's chain.
                for (var node = firstChild; node != null; node = node.y) {
                    if ((node.p & 0x20) != 0) {
                        Modifier.Node localNode = node;
                        MutableVector child = null;
                        // This is a depth-first walk over delegates, where localNode is the
                        // current node and child is a stack of nodes still to visit.
                        while (localNode != null) {
                            if (localNode instanceof ModifierLocalModifierNode) {
                                var v = ((ModifierLocalModifierNode) localNode);
                                // The nearest provider of the key wins, so an ancestor's value is
                                // never read once a closer node supplies one.
                                if (v.Q().a(key)) {
                                    {
                                        return ((ModifierLocalModifierNode) localNode).Q().b(key);
                                    }
                                }
                            } else if ((localNode.p & 0x20) != 0 &&
                                    localNode instanceof DelegatingNode) {
                                Modifier.Node delegate = ((DelegatingNode) localNode).o1;
                                var count = 0;
                                while (delegate != null) {
                                    if ((delegate.p & 0x20) != 0) {
                                        count++;
                                        // A single matching delegate is visited directly without
                                        // allocating the stack; a second match moves both the
                                        // current node and the new one onto the stack.
                                        if (count == 1) {
                                            localNode = delegate;
                                        } else {
                                            if (child == null) {
                                                // The stack starts with capacity 16 and is created
                                                // only when a delegating node has two or more
                                                // modifier-local delegates.
                                                child = new MutableVector(new Modifier.Node[16]);
                                            }
                                            if ((localNode != null)) {
                                                child.c(localNode);
                                                localNode = null;
                                            }
                                            child.c(delegate);
                                        }
                                    }
                                    delegate = delegate.H;
                                }
                                if (count == 1) {
                                    // This continues with the single delegate without popping the
                                    // stack, so a lone delegate chain costs no allocation.
                                    continue;
                                }
                            }
                            // The next node is popped from the stack; when child is still null the
                            // inner loop ends and the scan moves on to the next node in the chain.
                            localNode = DelegatableNodeKt.b(child);
                        }
                    }
                }
            }
            // Go to the parent.
            nearestAncestor = nearestAncestor.q();
            // firstChild is reset to the ancestor's chain head so that the next pass scans all of
            // that ancestor's modifiers.
            firstChild = nearestAncestor != null && nearestAncestor.y1 != null ? nearestAncestor.y1.d : null;
        }

        // If a value wasn't found in the ancestors, use the default value.
        {
            // Reached only when no attached ancestor provides the key, so every call returns
            // either a provided value or the key's default.
            return ((Function0)key.a).invoke();
        }
    }

    private static Modifier.Node checkPrecondition(Modifier.Node node) {
        if (!node.m1) {
            throw new IllegalArgumentException("ModifierLocal accessed from an unattached node");
        }
        return node;
    }

    private static Modifier.Node checkVisitAttached(Modifier.Node node) {
        if (!node.m1) {
            throw new IllegalStateException("visitAncestors called on an unattached node");
        }
        return node;
    }

    public static DynamicRange getDynamicRange(final UseCaseConfig config) {
      DynamicRange dynamicRange = (DynamicRange) config.p(ImageInputConfig.e, DynamicRange.c);

      return dynamicRange;
    }
    
    /* INTRINSICS */
    
    public static int maxIntrinsicHeight(MeasurePolicy measurePolicy, IntrinsicMeasureScope intrinsicMeasureScope, List<? extends IntrinsicMeasurable> intrinsicMeasurables, int w) {
        // Each child is wrapped so that, while the policy measures it, it reports its max
        // intrinsic height instead of being laid out for real.
        List<IntrinsicMeasurable> measurables = new ArrayList<>(intrinsicMeasurables.size());
      var size2 = intrinsicMeasurables.size();
      for (var k = 0; k < size2; ++k) {
            var measurable = intrinsicMeasurables.get(k);

            measurables.add(new DefaultIntrinsicMeasurable(measurable, IntrinsicMinMax.Max,
                    IntrinsicWidthHeight.Height));
        }
      // The width is fixed at w and the height is left open, so the returned height is the one the
      // policy picks for that width.
      var constraints = ConstraintsKt.b(w, 0, 13);
        return measurePolicy.a(
                new IntrinsicsMeasureScope(intrinsicMeasureScope,
                        intrinsicMeasureScope.getLayoutDirection()),
                measurables,
                constraints)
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
      // The height is fixed at w and the width is left open; here w carries the available height
      // even though the parameter is named w.
      var constraints = ConstraintsKt.b(0, w, 7);
        return measurePolicy.a(
                new IntrinsicsMeasureScope(intrinsicMeasureScope,
                        intrinsicMeasureScope.getLayoutDirection()),
                measurables,
                constraints)
                .getWidth();
    }
    
    public static int minIntrinsicHeight(MeasurePolicy measurePolicy, IntrinsicMeasureScope intrinsicMeasureScope, List<? extends IntrinsicMeasurable> intrinsicMeasurables, int w) {
        List<IntrinsicMeasurable> measurables = new ArrayList<>(intrinsicMeasurables.size());
    var size2 = intrinsicMeasurables.size();
      for (var k = 0; k < size2; ++k) {
            var measurable = intrinsicMeasurables.get(k);

            measurables.add(new DefaultIntrinsicMeasurable(measurable, IntrinsicMinMax.Min,
                    IntrinsicWidthHeight.Height));
        }
      var constraints = ConstraintsKt.b(w, 0, 13);
        return measurePolicy.a(
                new IntrinsicsMeasureScope(intrinsicMeasureScope,
                        intrinsicMeasureScope.getLayoutDirection()),
                measurables,
                constraints)
                .getHeight();
    }

    public static int minIntrinsicWidth(MeasurePolicy measurePolicy, IntrinsicMeasureScope intrinsicMeasureScope, List<? extends IntrinsicMeasurable> intrinsicMeasurables, int w) {
        List<IntrinsicMeasurable> measurables = new ArrayList<>(intrinsicMeasurables.size());
      var size2 = intrinsicMeasurables.size();
      for (var k = 0; k < size2; ++k) {
            var measurable = intrinsicMeasurables.get(k);

            measurables.add(new DefaultIntrinsicMeasurable(measurable, IntrinsicMinMax.Min,
                    IntrinsicWidthHeight.Width));
        }
      var constraints = ConstraintsKt.b(0, w, 7);
        return measurePolicy.a(
                new IntrinsicsMeasureScope(intrinsicMeasureScope,
                        intrinsicMeasureScope.getLayoutDirection()),
                measurables,
                constraints)
                .getWidth();
    }

    public static float getLazyItemOffset(LazyLayoutSemanticState lazyLayoutSemanticState) {
        // When a() is true, 100 is added to the offset b() returns; otherwise the offset is
        // returned unchanged.
        return lazyLayoutSemanticState.a() ? lazyLayoutSemanticState.b() + 100:
                lazyLayoutSemanticState.b();
    }

    public static Modifier chainModifiers(Modifier outer, Modifier inner) {
        // Combining with the empty Modifier is skipped so that no needless CombinedModifier
        // wrapper is created.
        if (inner == Modifier.Companion.a) return outer;
        return new CombinedModifier(outer, inner);
    }

    public static float convertSpToPx(FontScaling fontScaling,final long sp) {
        // The unit must be Sp; Em or Unspecified values throw instead of being converted silently.
        if (!TextUnitType.a(TextUnit.b(sp), 4294967296L)) {
            throw new IllegalStateException("Only Sp can convert to Px");
        }
        var actualFontScale = fontScaling.S();
        // Non-linear conversion applies only from the factory's threshold scale upward, and only
        // while the global flag is off; below that the conversion is plain sp * scale.
        if (actualFontScale >= FontScaleConverterFactory.c && !(Boolean) FontScalingKt.a.getValue()) {
            var converter = FontScaleConverterFactory.a(actualFontScale);
            // When no converter exists for this scale, the linear result is used; for example 10sp
            // at scale 2.0 gives 20px.
            return converter == null ? TextUnit.c(sp) * actualFontScale:
                converter.b(TextUnit.c(sp));
        } else {
            return TextUnit.c(sp) * actualFontScale;
        }
    }

    public static long convertPxToSp(FontScaling fontScaling, float px) {
        var actualFontScale = fontScaling.S();
        if (actualFontScale >= FontScaleConverterFactory.c && !(Boolean) FontScalingKt.a.getValue()) {
            var converter = FontScaleConverterFactory.a(actualFontScale);
            // This is the inverse of convertSpToPx, so that round trips at non-linear scales
            // return to the original sp value.
            return TextUnitKt.d(converter == null ? px / actualFontScale:
                        converter.a(px), 4294967296L);
        }
        return TextUnitKt.d(px / fontScaling.S(), 4294967296L);
    }

    public static MeasureResult layoutEmpty(MeasureScope measureScope, int width, int height, Function1 placement) {
        // The layout has no alignment lines; placement runs when the result is placed.
        return measureScope.v(width, height, MapsKt.b() /* alignment lines */,
                placement
        );
    }
    
    public static TypeAdapter getTypeAdapter(final Gson gson, final Class type) {
      var typeAdapter = gson.getAdapter(TypeToken.get(type));

      return typeAdapter;
    }

  public static Object rememberKeyed(ComposerImpl c, final int i, final int i2) {
    // Both keys are recorded in the composer before the cached slot is read, so the value is tied
    // to that pair of keys.
    c.R(i);
    c.R(i2);

    return c.H();
  }

  public static String buildKeyedString(final int i, final int i2, String s, String s2) {
    return s + i + s2 + i2;
  }

  public static String buildLongString(long l, String s) {
    return s + l;
  }

  public static String appendLongAndText(long l, String s, StringBuilder sb) {
    sb.append(l);
    sb.append(s);
    return sb.toString();
  }

  public static String buildFragmentString(String s, Fragment fragment, String s3) {
    return s + fragment + s3;
  }

  public static String concatThree(String s, String s2, String s3) {
    return s + s2 + s3;
  }

  public static String appendStringAndChar(StringBuilder stringBuilder, String s, char c) {
    stringBuilder.append(s);
    stringBuilder.append(c);
    return stringBuilder.toString();
  }

  public static String appendListAndChar(StringBuilder stringBuilder, List list, char c) {
    stringBuilder.append(list);
    stringBuilder.append(c);
    return stringBuilder.toString();
  }

  public static StringBuilder newBuilderWithInt(int i, String s, String s2) {
    return new StringBuilder(s).append(i).append(s2);
  }

  public static StringBuilder newBuilderFrom(String s, String s2) {
    return new StringBuilder().append(s).append(s2);
  }

  public static ASN1ObjectIdentifier parseObjectIdentifier(String s) {
    // Interning returns a shared instance for equal identifiers.
    return new ASN1ObjectIdentifier(s).intern();
  }

  public static void checkKeyValues(int i, int i2, int i3, int i4, int i5) {
    Key_androidKt.a(i);
    Key_androidKt.a(i2);
    Key_androidKt.a(i3);
    Key_androidKt.a(i4);
    Key_androidKt.a(i5);
  }

  public static TypeAdapter adapterFor(final Gson gson, final Class type) {
    return getTypeAdapter(gson, type);
  }

  public static TypeAdapter getAdapter(final Gson gson, final Class type) {
    return getTypeAdapter(gson, type);
  }

  public static String appendWithSuffix(long l, String s, StringBuilder sb) {
    return appendLongAndText(l, s, sb);
  }

  public static String appendAndBuild(long l, String s, StringBuilder sb) {
    return appendLongAndText(l, s, sb);
  }

  public static String appendLongString(long l, String s, StringBuilder sb) {
    return appendLongAndText(l, s, sb);
  }

  public static StringBuilder builderOf(String s, String s2) {
    return newBuilderFrom(s, s2);
  }
}
