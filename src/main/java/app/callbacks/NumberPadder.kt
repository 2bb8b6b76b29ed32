/*
 * Gathers stateless static helpers that each perform one small step: hash and arithmetic mixing,
 * bit-flag masks, string building, reading CameraX config options, resolving a view's size for
 * image loading, building encoder field descriptors and surface combinations, parsing subtitle
 * cues, and constructing view models or survey colors. The object has no fields, so each result
 * depends only on the arguments and the objects passed in. The config readers all go through the
 * underlying config of the ReadableConfig they receive.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.callbacks

import android.view.View
import android.view.ViewGroup

import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ReadableConfig
import androidx.camera.core.impl.SurfaceCombination
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceConfig.ConfigSize
import androidx.camera.core.impl.SurfaceConfig.ConfigType
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.core.internal.TargetConfig
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.media3.common.util.Consumer
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.CuesWithTimingSubtitle
import androidx.media3.extractor.text.SubtitleParser

import coil.size.Dimension
import coil.size.RealViewSizeResolver
import coil.size.Size

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdn
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeo
import com.google.android.gms.internal.mlkit_vision_common.zzae
import com.google.common.collect.ImmutableList
import com.google.firebase.encoders.FieldDescriptor

import io.intercom.android.sdk.survey.SurveyUiColors
import io.intercom.android.sdk.survey.toSurveyUiColors
import io.intercom.android.sdk.survey.model.SurveyCustomization

import kotlin.jvm.internal.DefaultConstructorMarker

import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.pqc.crypto.xmss.XMSSMTParameters
import org.spongycastle.crypto.digests.RIPEMD160Digest

object NumberPadder {

    /**
     * Int arithmetic wraps on overflow; for example h = 1, prime = 31 and s = "a" (hash 97) give
     * (1 + 97) * 31 = 3038.
     */
    @JvmStatic
    fun hashWithString(h: Int, prime: Int, s: String): Int = (h + s.hashCode()) * prime

    /**
     * Same pattern as hashWithString but with the list's hashCode, which depends on every element
     * and on their order.
     */
    @JvmStatic
    fun hashWithList(h: Int, prime: Int, items: List<*>): Int = (h + items.hashCode()) * prime

    /**
     * Overflow in a * b wraps silently; for example 3, 4, 5, 6 gives 12 + 5 + 6 = 23.
     */
    @JvmStatic
    fun mixLongs(a: Long, b: Long, c: Long, d: Long): Long = a * b + c + d

    // Dimension along one axis: undefined for wrap_content, else the first positive size minus padding.
    @JvmStatic
    fun resolveDimension(size: Int, contentSize: Int, padding: Int): Dimension? {
        // WRAP_CONTENT is checked first, so it yields Undefined even when the view already has a
        // measured size.
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) return Dimension.Undefined
        val specified = size - padding
        // A fixed layout size wins: size 100 with padding 10 gives Pixels(90). MATCH_PARENT is
        // negative, so it always falls through to the measured size.
        if (specified > 0) return Dimension.Pixels(specified)
        val content = contentSize - padding
        // With MATCH_PARENT, a contentSize of 200 and padding of 20 give Pixels(180); when the
        // padding uses up the whole size or the view is unmeasured (0), the result is null.
        if (content > 0) return Dimension.Pixels(content)
        return null
    }

    @JvmStatic
    fun resolveViewSize(resolver: RealViewSizeResolver<View>): Size? {
        val v = resolver.view
        val lp = v.layoutParams
        // Missing layout params count as MATCH_PARENT, so the measured width is used.
        val wLp = lp?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        val horizontalPadding = if (resolver.subtractPadding) v.paddingLeft + v.paddingRight else 0
        // Width is resolved first, and a null width returns at once without looking at height, so
        // the caller gets no Size until both axes are positive.
        val width = resolveDimension(wLp, v.width, horizontalPadding) ?: return null
        val lp2 = v.layoutParams
        val hLp = lp2?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
        val verticalPadding = if (resolver.subtractPadding) v.paddingTop + v.paddingBottom else 0
        val height = resolveDimension(hLp, v.height, verticalPadding) ?: return null
        return Size(width, height)
    }

    @JvmStatic
    fun getOptionValue(opt: ReadableConfig, key: Config.Option<*>): Any? = opt.config.retrieveOption(key)

    @JvmStatic
    fun getOptionPriority(opt: ReadableConfig, key: Config.Option<*>): Config.OptionPriority =
        opt.config.getOptionPriority(key)

    @JvmStatic
    fun getOptionValueWithPriority(opt: ReadableConfig, key: Config.Option<*>, valuePriority: Config.OptionPriority): Any? =
        opt.config.retrieveOptionWithPriority(key, valuePriority)

    @JvmStatic
    fun getPriorities(opt: ReadableConfig, key: Config.Option<*>): Set<Config.OptionPriority> =
        opt.config.getPriorities(key)

    @JvmStatic
    fun getKeySet(opt: ReadableConfig): Set<Config.Option<*>> = opt.config.listOptions()

    /**
     * Bit 0x80 is always set whatever the inputs; for example 1, 2, 4, 0 gives 0x87.
     */
    @JvmStatic
    fun combineFlags(x: Int, y: Int, z: Int, i: Int): Int = (((x or y) or z) or 0x80) or i

    /**
     * Keeps only bits 0x100 and 0x80: 0x1C0 gives 0x180, and 0x40 gives 0.
     */
    @JvmStatic
    fun extractFlags180(v: Int): Int = v and 0x180

    /**
     * 0x1C0 gives 0x40, and any value without that bit gives 0.
     */
    @JvmStatic
    fun extractFlag40(v: Int): Int = v and 0x40

    /**
     * Calls the member RL on a fresh RIPEMD160Digest with h + m1 and m2, then adds prime; the
     * call's result must be an Int or the cast throws ClassCastException.
     */
    @JvmStatic
    fun combineWithDigest(h: Int, m1: Int, m2: Int, prime: Int): Int = HiddenMembers.callHidden(RIPEMD160Digest::class.java, "RL", RIPEMD160Digest(), h + m1, m2) as Int + prime

    @JvmStatic
    fun hashFiveInts(a: Int, b: Int, c: Int, d: Int, e: Int): Int {
        // Folds a, b and c into one sum before the same RL call as combineWithDigest, with d as
        // the second argument and e added afterwards.
        val h = a + b + c
        return HiddenMembers.callHidden(RIPEMD160Digest::class.java, "RL", RIPEMD160Digest(), h, d) as Int + e
    }

    @JvmStatic
    fun putXmssMtParameters(height: Int, layers: Int, identifier: ASN1ObjectIdentifier, map: HashMap<Int?, XMSSMTParameters>, key: Int?) {
        // HashMap.put replaces any entry already stored under key, and a null key is allowed.
        map.put(key, XMSSMTParameters(height, layers, identifier))
    }

    /**
     * The numbers are placed between the strings in the order head, small, after, large, wide; for
     * example "w=", 3, " h=", 4, "px" gives "w=3 h=4px".
     */
    @JvmStatic
    fun appendIntsAndStrings(head: String, after: String, wide: String, small: Int, large: Int): StringBuilder =
        StringBuilder(head).append(small).append(after).append(large).append(wide)

    /**
     * Returns the builder rather than a String, so callers can keep appending.
     */
    @JvmStatic
    fun appendFiveStrings(a: String, b: String, c: String, d: String, e: String): StringBuilder =
        StringBuilder(a).append(b).append(c).append(d).append(e)

    /**
     * The value sits between the two strings: "id=", ";" and 42 give "id=42;".
     */
    @JvmStatic
    fun concatStringLongString(prefix: String, suffix: String, value: Long): String =
        StringBuilder(prefix).append(value).append(suffix).toString()

    /**
     * The string is placed first and the number after it: 7 and "n=" give "n=7".
     */
    @JvmStatic
    fun concatIntString(value: Int, suffix: String): String =
        StringBuilder(suffix).append(value).toString()

    @JvmStatic
    fun addFieldInt(fieldNumber: Int, builder: FieldDescriptor.Builder) {
        // Sets fieldNumber on a new zzfa and attaches its zzb() result to builder before building.
        val proto = zzfa().also { it.zza(fieldNumber) }
        builder.withProperty(proto.zzb()).build()
    }

    @JvmStatic
    fun buildFieldWithInt(fieldNumber: Int, builder: FieldDescriptor.Builder): FieldDescriptor {
        // Same steps as buildFieldWithIntProto but through zzae, and the built FieldDescriptor is
        // returned.
        val proto = zzae().also { it.zza(fieldNumber) }
        return builder.withProperty(proto.zzb()).build()
    }

    @JvmStatic
    fun buildFieldWithIntProto(fieldNumber: Int, builder: FieldDescriptor.Builder): FieldDescriptor {
        val proto = zzfa().also { it.zza(fieldNumber) }
        return builder.withProperty(proto.zzb()).build()
    }

    @JvmStatic
    fun newFieldWithProtoInt(fieldNumber: Int, first: FieldDescriptor.Builder, nextType: String): FieldDescriptor.Builder {
        val proto = zzfa().also { it.zza(fieldNumber) }
        // Finishes first with the numbered property, then returns a fresh builder for nextType, so
        // calls can chain from one field to the next.
        return first.withProperty(proto.zzb()).build().let { FieldDescriptor.builder(nextType) }
    }

    @JvmStatic
    fun rejectNonNull(value: Any?) {
        // Passes only for null; any other value throws ClassCastException.
        if (value != null) throw ClassCastException()
    }

    @JvmStatic
    fun rejectNonNullProto(value: zzeo?) {
        if (value != null) throw ClassCastException()
    }

    @JvmStatic
    fun addSurfaceConfig(cfgType: ConfigType, configSize: ConfigSize, first: SurfaceCombination, combinations: ArrayList<SurfaceCombination>, next: SurfaceCombination): SurfaceCombination {
        // The new config goes into first, while next is what gets appended to combinations; the
        // returned empty SurfaceCombination is for the caller to fill next.
        first.addSurfaceConfig(SurfaceConfig.create(cfgType, configSize))
        combinations.add(next)
        return SurfaceCombination()
    }

    @JvmStatic
    fun addTwoSurfaceConfigs(aType: ConfigType, aSize: ConfigSize, combination: SurfaceCombination, bType: ConfigType, bSize: ConfigSize) {
        // Config a is added before b, so a comes first in the combination.
        combination.addSurfaceConfig(SurfaceConfig.create(aType, aSize))
        combination.addSurfaceConfig(SurfaceConfig.create(bType, bSize))
    }

    @JvmStatic
    fun appendCombination(combinations: ArrayList<SurfaceCombination>, newCombination: SurfaceCombination): SurfaceCombination {
        combinations.add(newCombination)
        // Returns a new empty combination so the caller can start the next one after appending
        // this one.
        return SurfaceCombination()
    }

    /**
     * Adds zzdn.zzA(messageSize) to the two sizes, which are used as given.
     */
    @JvmStatic
    fun encodedSize(messageSize: Int, tagSize: Int, contentSize: Int): Int = zzdn.zzA(messageSize) + tagSize + contentSize

    @JvmStatic
    fun getOptionValueOrDefault(opt: ReadableConfig, key: Config.Option<*>, defaultValue: Any?): Any? =
        opt.config.retrieveOption(key as Config.Option<Any?>, defaultValue)

    /**
     * Multiplies before dividing, and integer division truncates: 10, 3, 4, 1 gives 30 / 4 = 7,
     * plus 1 = 8. A divisor of 0 throws ArithmeticException, and base * scale can overflow before
     * the division.
     */
    @JvmStatic
    fun scaleAndOffset(base: Int, scale: Int, divisor: Int, offset: Int): Int = base * scale / divisor + offset

    @JvmStatic
    fun containsOption(config: ReadableConfig, key: Config.Option<*>): Boolean =
        config.config.containsOption(key)

    @JvmStatic
    fun insertOptions(config: ReadableConfig, config2: ConfigOptionHandler) {
        // Each option whose id starts with the camera2 capture-request prefix is reported to
        // config2.
        config.config.findOptions("camera2.captureRequest.option.", config2)
    }

    @JvmStatic
    fun getCaptureType(config: UseCaseConfig<*>): UseCaseConfigFactory.CaptureType? =
        config.retrieveOption(UseCaseConfig.OPTION_CAPTURE_TYPE) as UseCaseConfigFactory.CaptureType?

    @JvmStatic
    fun getIntOption(config: UseCaseConfig<*>): Int =
        config.retrieveOption(UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY)!!

    /**
     * Falls back to 0 when no surface occupancy priority is stored, so the !! only throws if a
     * null value is stored.
     */
    @JvmStatic
    fun getIntOptionOrDefault(config: UseCaseConfig<*>): Int =
        config.retrieveOption(UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY, 0)!!

    /**
     * Both boolean readers default to false when the option is absent.
     */
    @JvmStatic
    fun getBooleanOption(config: UseCaseConfig<*>): Boolean =
        config.retrieveOption(UseCaseConfig.OPTION_HIGH_RESOLUTION_DISABLED, false)!!

    @JvmStatic
    fun getBooleanFlag(config: UseCaseConfig<*>): Boolean =
        config.retrieveOption(UseCaseConfig.OPTION_ZSL_DISABLED, false)!!

    @JvmStatic
    fun getTargetName(config: UseCaseConfig<*>): String? =
        config.retrieveOption(TargetConfig.OPTION_TARGET_NAME)

    /**
     * Unlike getTargetName, returns default when no target name is stored.
     */
    @JvmStatic
    fun getTargetNameOrDefault(config: UseCaseConfig<*>, default: String): String? =
        config.retrieveOption(TargetConfig.OPTION_TARGET_NAME, default)

    @JvmStatic
    fun parseSubtitleCues(parser: SubtitleParser, input: ByteArray, length: Int): CuesWithTimingSubtitle {
        val builder = ImmutableList.builder<CuesWithTiming>()
        // Parses bytes 0 until length of input with allCues output, and the builder is given to
        // ConsumerAction (kind 8) as the per-cue consumer.
        parser.parse(
            input,
            0,
            length,
            SubtitleParser.OutputOptions.allCues(),
            ConsumerAction(builder, 8) as Consumer<CuesWithTiming>
        )
        // Built only after parse returns, so the subtitle holds everything that reached the
        // builder during parsing.
        return CuesWithTimingSubtitle(builder.build())
    }

    @JvmStatic
    fun createViewModel(factory: ViewModelProvider.Factory, modelClass: Class<ViewModel>, extras: CreationExtras): ViewModel =
        factory.create(modelClass)

    @JvmStatic
    fun surveyUiColors(surfaceColor: String, accentColor: String, backgroundColor: Int, marker: DefaultConstructorMarker?): SurveyUiColors =
        SurveyCustomization::class.java.getConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
            .newInstance(surfaceColor, accentColor, backgroundColor, marker).toSurveyUiColors()

    /**
     * Same pattern as hashWithString with the TextStyle's hashCode; bg 1, boost 31 and a style
     * hashing to 9 give 310.
     */
    @JvmStatic
    fun hashWithTextStyle(bg: Int, boost: Int, textStyle: TextStyle): Int = (bg + textStyle.hashCode()) * boost
}
