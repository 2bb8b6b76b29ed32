/*
 * Collects stand-alone helpers: string builders that chain appends, small map writers, a camera
 * option merger, density and size conversions, and Compose drawing wrappers. The drawing wrappers
 * share one pattern, a flags bitmask in which each set bit swaps one parameter for a fixed value
 * before a single draw call on the scope. mergeOptions drives mergeOption once per option of its
 * first config and writes onto a bundle seeded from the second, so entries from the first config
 * land on top. The functions are top-level and keep no state of their own between calls.
 */
package app.callbacks

import android.widget.EditText
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.SizeKt
import androidx.compose.ui.graphics.AndroidPaint
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpKt
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder
import com.google.firebase.perf.network.NetworkRequestMetricBuilderUtil
import com.google.firebase.perf.util.Timer
import com.googlecode.mp4parser.RequiresParseDetailAspect
import java.io.IOException
import java.util.Objects
import kotlin.ULong
import kotlin.math.MathKt
import org.apache.poi.util.BitField
import org.aspectj.lang.JoinPoint
import org.bouncycastle.math.ec.ECFieldElement
import org.bouncycastle.pqc.crypto.xmss.DefaultXMSSMTOid

/**
 * Appends the three later strings onto a builder seeded with s, so ("a", "b", "c", "d") gives
 * "abcd".
 */
fun concatFour(s: String, s1: String, s2: String, s3: String): String {
    return StringBuilder(s).append(s1).append(s2).append(s3).toString()
}

fun concatFive(s: String, s1: String, s2: String, s3: String, s4: String): String {
    return StringBuilder(s).append(s1).append(s2).append(s3).append(s4).toString()
}

/**
 * Writes into the caller's builder, so its earlier text stays in front: a builder holding "x" with
 * 7, "a", "b", "c" returns "x7abc", and the builder keeps that text afterwards.
 */
fun appendIntAndStrings(builder: StringBuilder, value: Int, s: String, s1: String, s2: String): String {
    builder.append(value).append(s).append(s1).append(s2)
    return builder.toString()
}

fun newBuilderWith(s: String): StringBuilder {
    return StringBuilder().append(s)
}

fun newCheckedBuilder(s: String, s1: String): StringBuilder {
    return StringBuilder()
}

/**
 * Chains three calls, m() on element, then a(element1) on that result, then a(element2), and
 * returns the last result.
 */
fun sumFieldElements(element: ECFieldElement, element1: ECFieldElement, element2: ECFieldElement): ECFieldElement {
    return element.m().a(element1).a(element2)
}

/**
 * Same chain as sumFieldElements for the spongycastle type, with o() as the first call.
 */
fun sumSpongyFieldElements(element: org.spongycastle.math.ec.ECFieldElement, element1: org.spongycastle.math.ec.ECFieldElement, element2: org.spongycastle.math.ec.ECFieldElement): org.spongycastle.math.ec.ECFieldElement {
    return element.o().a(element1).a(element2)
}

/**
 * HashMap.put replaces any earlier value under key, so a repeated key keeps only the newest
 * DefaultXMSSMTOid.
 */
fun putXmssOid(value: Int, name: String, map: HashMap<String, Any>, key: String) {
    map.put(key, DefaultXMSSMTOid(value, name))
}

/**
 * key is written first and key1 second, so if both keys are equal the map ends up holding value1.
 */
fun putTwoEntries(value: Int, map: HashMap<String, Any>, key: String, value1: Int, key1: String) {
    map.put(key, value)
    map.put(key1, value1)
}

/**
 * Only builder receives the timer's a() result through l, while builder1 alone goes to
 * NetworkRequestMetricBuilderUtil.c; passing the same builder twice applies both steps to it.
 */
fun applyTimerToMetrics(timer: Timer, builder: NetworkRequestMetricBuilder, builder1: NetworkRequestMetricBuilder) {
    builder.l(timer.a())
    NetworkRequestMetricBuilderUtil.c(builder1)
}

/**
 * Integer.toHexString gives lowercase digits with no padding and two's complement for negatives,
 * so 255 appends "ff" and -1 appends "ffffffff" before s.
 */
fun appendHexAndString(buffer: StringBuffer, s: String, value: Int) {
    buffer.append(Integer.toHexString(value)).append(s)
}

/**
 * Same appends as appendIntAndStrings, but the text is left only in the caller's builder.
 */
fun appendAllParts(builder: StringBuilder, value: Int, s: String, s1: String, s2: String) {
    builder.append(value).append(s).append(s1).append(s2)
}

fun appendBitField(field: BitField, value: Int, buffer: StringBuffer, s: String) {
    buffer.append(field.b(value)).append(s)
}

/**
 * a() is called before b(point) runs; its result is read only for its class.
 */
fun invokeParseDetail(point: JoinPoint) {
    RequiresParseDetailAspect.a().javaClass
    RequiresParseDetailAspect.b(point)
}

/**
 * With both configs null it returns OptionsBundle.G. Otherwise the bundle is seeded from config1
 * via P, or from O() when config1 is null, and each option of config.m() is then written by
 * mergeOption with config1 as base and config as override.
 */
fun mergeOptions(config: Config?, config1: Config?): OptionsBundle {
    if (config == null && config1 == null) {
        return OptionsBundle.G
    } else {
        val mutableBundle = if (config1 != null) MutableOptionsBundle.P(config1) else MutableOptionsBundle.O()
        if (config != null) {
            for (option in config.m()) {
                mergeOption(mutableBundle, config1, config, option)
            }
        }
        // The filled mutable bundle is passed to OptionsBundle.N to produce the returned bundle.
        return OptionsBundle.N(mutableBundle)
    }
}

/**
 * Only the option ImageOutputConfig.n is combined field by field from two ResolutionSelector
 * values; every other option takes override's value and priority as they are.
 */
fun mergeOption(bundle: MutableOptionsBundle, base: Config?, override: Config, option: Config.Option) {
    if (Objects.equals(option, ImageOutputConfig.n)) {
        val overrideSelector = override.p(option, null) as ResolutionSelector?
        val baseSelector = base?.p(option, null) as ResolutionSelector?
        val priority = override.x(option)
        // If override holds no selector, base's (possibly null) is used; if base holds none,
        // override's is used unchanged.
        val mergedSelector = if (overrideSelector == null) {
            baseSelector
        } else if (baseSelector == null) {
            overrideSelector
        } else {
            // Starts from base's a, b and c, then takes override's a and b where non-null and c
            // where non-zero. Example: base a=A1, b=B1, c=2 with override a=null, b=B2, c=0 gives
            // a=A1, b=B2, c=2.
            val builder = ResolutionSelector.Builder(0)
            builder.a = baseSelector.a
            builder.b = baseSelector.b
            builder.c = baseSelector.c
            val a = overrideSelector.a
            if (a != null) {
                builder.a = a
            }
            val b = overrideSelector.b
            if (b != null) {
                builder.b = b
            }
            val c = overrideSelector.c
            if (c != 0) {
                builder.c = c
            }
            builder.a()
        }
        bundle.Q(option, priority, mergedSelector)
    } else {
        // override.x supplies the priority and override.d the value stored under the option.
        bundle.Q(option, override.x(option), override.d(option))
    }
}

fun attachFocusListeners(vararg editTexts: EditText) {
    // With no views there is nothing to wire, and returning here keeps editTexts[0] below from
    // failing.
    if (editTexts.isEmpty()) return

    // One listener instance is shared by every EditText passed in.
    val focusListener = EditTextFocusListener(editTexts)
    for (editText in editTexts) {
        editText.onFocusChangeListener = focusListener
    }

    val firstEditText = editTexts[0]
    // View.postDelayed queues FocusRunnable for the first EditText to run 100 ms later on the UI
    // thread.
    firstEditText.postDelayed(FocusRunnable(firstEditText), 100)
}

fun fillWeight(modifier: Modifier): Modifier = ColumnScopeInstance.a.b(
    modifier,
    true
)

fun requireOwner(owner: LifecycleOwner) {
}

fun dpToPxInt(value: Float, density: Density): Int {
    val px = density.V(value)
    // An infinite result maps to Int.MAX_VALUE instead of going through MathKt.b.
    return if (px.isInfinite()) Int.MAX_VALUE else MathKt.b(px)
}

fun sizeToDpSize(size: Long, density: Density): Long {
    // The sentinel Size.c passes through as DpSize.c with no conversion; any other size has both
    // parts converted through density.P.
    return if (size == Size.c) DpSize.c else DpKt.b(density.P(Size.e(size)), density.P(Size.c(size)))
}

fun spToPx(value: Long, density: Density): Float {
    // A unit that fails the TextUnitType.a check raises IllegalStateException instead of being
    // converted.
    if (!TextUnitType.a(TextUnit.b(value), 4294967296L)) {
        throw IllegalStateException("Only Sp can convert to Px")
    }
    return density.V(density.z(value))
}

fun dpSizeToSize(value: Long, density: Density): Long {
    // Opposite direction of sizeToDpSize: DpSize.c maps straight to Size.c, other values have both
    // parts converted through density.V.
    return if (value == DpSize.c) Size.c else SizeKt.a(density.V(DpSize.b(value)), density.V(DpSize.a(value)))
}

/**
 * Subtracts per axis, pairing Size.e with Offset.d and Size.c with Offset.e; parts 100 and 50 with
 * offset parts 10 and 20 give 90 and 30, and an offset larger than the size gives negative parts.
 */
fun sizeMinusOffset(size: Long, offset: Long): Long {
    return SizeKt.a(Size.e(size) - Offset.d(offset), Size.c(size) - Offset.e(offset))
}

/**
 * The cast throws ClassCastException for any FocusManager that is not a FocusOwnerImpl.
 */
fun clearFocus(manager: FocusManager) {
    (manager as FocusOwnerImpl).a(false, true)
}

/**
 * Bit 2 of flags replaces radius with half of Size.d(scope.h()), bit 4 replaces center with
 * scope.e0(); alpha 1.0, Fill, no color filter and 3 are always passed.
 */
fun drawCircleWithDefaults(scope: DrawScope, color: Long, radius: Float, center: Long, flags: Int) {
    scope.C(
        color,
        if (flags and 2 != 0) Size.d(scope.h()) / 2.0F else radius,
        if (flags and 4 != 0) scope.e0() else center,
        1.0F,
        Fill.a,
        null,
        3
    )
}

/**
 * The destination offset is always IntOffset.b. Bit 2 resets srcOffset to IntOffset.b, bit 16
 * makes the destination size equal srcSize, bit 32 forces alpha 1.0 and bit 512 makes the last
 * argument 1; flags 18 sets both of the first two.
 */
fun drawImageWithDefaults(scope: DrawScope, bitmap: ImageBitmap, srcOffset: Long, srcSize: Long, dstSize: Long, alpha: Float, filter: ColorFilter?, blendMode: Int, flags: Int) {
    scope.g0(
        bitmap,
        if (flags and 2 != 0) IntOffset.b else srcOffset,
        srcSize,
        IntOffset.b,
        if (flags and 16 != 0) srcSize else dstSize,
        if (flags and 32 != 0) 1.0F else alpha,
        Fill.a,
        filter,
        3,
        if (flags and 512 != 0) 1 else blendMode
    )
}

/**
 * Draws the bitmap at Offset.b with a paint from canvasScope.b, built from Fill, alpha 1.0 and the
 * given filter.
 */
fun drawImageTinted(scope: LayoutNodeDrawScope, bitmap: ImageBitmap, filter: BlendModeColorFilter) {
    val offset = Offset.b
    val style = Fill.a
    val canvasScope = scope.f
    canvasScope.f.c.f(bitmap, offset, canvasScope.b(null, style, 1.0F, filter, 3, 1))
}

/**
 * Bit 64 of flags forces alpha to 1.0 before the paint is configured.
 */
fun drawStyledLine(scope: LayoutNodeDrawScope, brush: Brush?, start: Long, end: Long, strokeWidth: Float, alphaParam: Float, flags: Int) {
    var alpha = alphaParam
    if (flags and 64 != 0) {
        alpha = 1.0F
    }

    val canvasScope = scope.f
    val canvas = canvasScope.f.c
    val paint = canvasScope.c()
    // With a brush, brush.a receives the alpha and the paint; without one, the alpha is set on the
    // paint directly.
    if (brush != null) {
        brush.a(alpha, canvasScope.g.b(), paint)
    } else {
        val paint2 = paint as AndroidPaint
        // The native alpha is stored as 0 to 255, so it is scaled before comparing: 128 gives
        // about 0.502, which differs from 0.5 and so triggers c(0.5).
        if (paint2.a.alpha / 255.0f != alpha) {
            paint2.c(alpha)
        }
    }
    // Each property below is written only when the paint's current value differs from the target.
    val paint2 = paint as AndroidPaint
    if (paint2.d != null) {
        paint2.f(null)
    }
    if (!BlendMode.a(paint2.b, 3)) {
        paint2.d(3)
    }
    val nativePaint = paint2.a
    if (nativePaint.strokeWidth != strokeWidth) {
        paint2.k(strokeWidth)
    }
    if (nativePaint.strokeMiter != 4.0F) {
        nativePaint.strokeMiter = 4.0F
    }
    if (!StrokeCap.a(paint2.a(), 0)) {
        paint2.i(0)
    }
    if (!StrokeJoin.a(paint2.b(), 0)) {
        paint2.j(0)
    }
    if (null != null) {
        nativePaint.pathEffect = null
    }
    if (!FilterQuality.a(if (nativePaint.isFilterBitmap) 1 else 0, 1)) {
        paint2.g(1)
    }
    // The line is drawn only after every paint setting above is in place, so it uses them.
    canvas.c(start, end, paint)
}

/**
 * Bit 16 of flags replaces capParam with 0; alpha 1.0, no filter and 3 are always passed.
 */
fun drawLineWithDefaults(scope: DrawScope, color: Long, start: Long, end: Long, width: Float, capParam: Int, flags: Int) {
    val cap = if (flags and 16 != 0) 0 else capParam
    scope.F(color, start, end, width, cap, 1.0F, null, 3)
}

/**
 * Bit 4 forces alpha 1.0, bit 8 uses Fill, and bit 32 passes 3 instead of 0; without bit 8, stroke
 * must be non-null or !! throws NullPointerException.
 */
fun drawPathWithBrush(scope: DrawScope, path: Path, brush: Brush, alpha: Float, stroke: Stroke?, flags: Int) {
    scope.U(
        path,
        brush,
        if (flags and 4 != 0) 1.0F else alpha,
        if (flags and 8 != 0) Fill.a else stroke!!,
        null,
        if (flags and 32 != 0) 3 else 0
    )
}

/**
 * Alpha is always 1.0; bit 8 uses Fill, otherwise style must be non-null, and bit 16 drops the
 * filter.
 */
fun drawPathWithColor(scope: DrawScope, path: Path, color: Long, style: DrawStyle?, filter: BlendModeColorFilter?, flags: Int) {
    scope.x(
        path,
        color,
        1.0F,
        if (flags and 8 != 0) Fill.a else style!!,
        if (flags and 16 != 0) null else filter,
        3
    )
}

/**
 * Bits 2, 4, 8 and 16 reset offset, size, alpha and style; both casts throw ClassCastException for
 * a ContentDrawScope that is not a LayoutNodeDrawScope.
 */
fun drawBrushRect(scope: ContentDrawScope, brush: Brush, offsetParam: Long, sizeParam: Long, alphaParam: Float, style: DrawStyle?, flags: Int) {
    val offset = if (flags and 2 != 0) Offset.b else offsetParam
    // Uses the offset chosen on the line above, so bits 2 and 4 together measure the size from
    // Offset.b.
    val size = if (flags and 4 != 0) sizeMinusOffset((scope as LayoutNodeDrawScope).h(), offset) else sizeParam
    val alpha = if (flags and 8 != 0) 1.0F else alphaParam
    val style2 = if (flags and 16 != 0) Fill.a else style!!
    (scope as LayoutNodeDrawScope).c(brush, offset, size, alpha, style2, null, 3)
}

/**
 * Example: flags 10 (bits 2 and 8) uses Offset.b and alpha 1.0 but keeps sizeParam, and the last
 * argument is 0 because bit 64 is clear.
 */
fun drawRectWithDefaults(scope: DrawScope, color: Long, offsetParam: Long, sizeParam: Long, alphaParam: Float, flags: Int) {
    val offset = if (flags and 2 != 0) Offset.b else offsetParam
    val size = if (flags and 4 != 0) sizeMinusOffset(scope.h(), offset) else sizeParam
    val alpha = if (flags and 8 != 0) 1.0F else alphaParam
    val fill = Fill.a
    val blendMode = if (flags and 64 != 0) 3 else 0
    scope.y(color, offset, size, alpha, fill, null, blendMode)
}

/**
 * Offset and size defaults match drawRectWithDefaults; bit 32 uses Fill, extraSize is passed
 * through and alpha is always 1.0.
 */
fun drawArcBrush(scope: LayoutNodeDrawScope, brush: Brush, offsetParam: Long, sizeParam: Long, extraSize: Long, style: DrawStyle?, flags: Int) {
    val offset = if (flags and 2 != 0) Offset.b else offsetParam
    val size = if (flags and 4 != 0) sizeMinusOffset(scope.h(), offset) else sizeParam
    val style2 = if (flags and 32 != 0) Fill.a else style!!
    scope.d(
        brush,
        offset,
        size,
        extraSize,
        1.0F,
        style2,
        null,
        3
    )
}

fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
    // Returns the builder's whole text, including anything it held before.
    builder.append(view.exceptionLabel())
    return builder.toString()
}

/**
 * A null message appends the text "null", as StringBuilder.append(String) does for null.
 */
fun appendIOExceptionMessage(e: IOException, builder: StringBuilder): String {
    builder.append(e.message)
    val message = builder.toString()
    return message
}

/**
 * Class.name is the binary name, so a nested class appears with '$', as in "a.Outer$Inner".
 */
fun appendClassName(c: Class<*>, builder: StringBuilder, s: String): String {
    val name = c.name
    builder.append(name).append(s)
    return builder.toString()
}

fun appendExceptionMessage(e: Exception, builder: StringBuilder): String {
    builder.append(e.message)
    return builder.toString()
}

/**
 * Example: value 5, min 2, scale 3, offset 1 gives 1 + 3 * 3 = 10.
 */
fun mapRange(value: Float, min: Float, scale: Float, offset: Float): Float {
    return offset + (value - min) * scale
}

fun concatThree(s: String, s1: String, s2: String): String {
    return s + s1 + s2
}

/**
 * Int arithmetic wraps on overflow; 0.0f has bits 0, so seed 3 and multiplier 31 give 93.
 */
fun hashFloat(value: Float, seed: Int, multiplier: Int): Int {
    return (java.lang.Float.floatToIntBits(value) + seed) * multiplier
}

/**
 * Same shape as hashFloat, using ULong.a(value) in place of the float bits.
 */
fun hashULong(value: Long, seed: Int, multiplier: Int): Int {
    return (ULong.a(value) + seed) * multiplier
}

/**
 * The char goes last: ('!', "ab", "c") gives "abc!".
 */
fun buildStringWithChar(ch: Char, s: String, s1: String): String {
    return StringBuilder(s).append(s1).append(ch).toString()
}
