/*
 * Converts AwardVisualisation to and from JSON with explicit per-field code rather than
 * reflection. fromJson reads the object in one pass: it matches each key to an index in options,
 * decodes the value with the adapter for that value type, and skips unknown keys. Meanwhile mask0
 * records which of the three defaulted parameters were actually read. If all three were read,
 * fromJson calls the primary constructor directly. Otherwise it calls Kotlin's synthetic defaults
 * constructor, which it looks up once and caches, so that missing keys take the class defaults.
 * toJson writes all twenty keys in one fixed order, using the JSON spellings.
 */
package com.dorvono.peppersdk.model.awards

import com.squareup.moshi.internal.Util
import styles.AwardsScreenShape
import styles.CornerPosition
import styles.ExpiryLabelDetailStyle
import styles.TextAlignment
import styles.VerticalAlignment
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AwardVisualisationJsonAdapter(moshi: Moshi) : JsonAdapter<AwardVisualisation>() {
  /**
   * The key order fixes the index that selectName returns, and the when branches in fromJson
   * depend on those indices. Inserting or reordering a key shifts every branch after it. For
   * example, "terms" is at index 15, so its value is read in branch 15.
   */
  private val options: Options = Options.of(
      "titleText", "subtitleText", "subtitleTwoText", "randomiseStampPositions", "stampColour",
      "textColour", "stampImageUrl", "textAlignment", "verticalAlignment", "description",
      "nextCardProgressCopy", "availableCardCopy", "backgroundOverlayOpacity",
      "backgroundOverlayColour", "backgroundImageUrl", "terms", "showExpiry",
      "expiryLabelAnchorStyle", "expiryLabelDetailStyle", "awardsScreenShape")

  /**
   * One nullable String adapter serves all twelve string fields, so a JSON null simply stores null
   * in them.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "titleText")

  /**
   * Shared by randomiseStampPositions and showExpiry. Both fields are non-null Booleans, so
   * fromJson rejects a null result instead of storing it.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(),
      "randomiseStampPositions")

  /**
   * Each style type gets its own nullable adapter, taken from the Moshi instance when this adapter
   * is built. How those values are parsed therefore depends on the adapters registered in that
   * Moshi.
   */
  private val nullableTextAlignmentAdapter: JsonAdapter<TextAlignment?> =
      moshi.adapter<TextAlignment?>(TextAlignment::class.java, emptySet(), "textAlignment")

  private val nullableVerticalAlignmentAdapter: JsonAdapter<VerticalAlignment?> =
      moshi.adapter<VerticalAlignment?>(VerticalAlignment::class.java, emptySet(),
      "verticalAlignment")

  /**
   * Used only for backgroundOverlayOpacity, which is a non-null Float, so a null result is
   * rejected in fromJson.
   */
  private val floatAdapter: JsonAdapter<Float> =
      moshi.adapter<Float>(Float::class.javaPrimitiveType!!, emptySet(),
      "backgroundOverlayOpacity")

  private val nullableCornerPositionAdapter: JsonAdapter<CornerPosition?> =
      moshi.adapter<CornerPosition?>(CornerPosition::class.java, emptySet(),
      "expiryLabelAnchorStyle")

  private val nullableExpiryLabelDetailStyleAdapter: JsonAdapter<ExpiryLabelDetailStyle?> =
      moshi.adapter<ExpiryLabelDetailStyle?>(ExpiryLabelDetailStyle::class.java, emptySet(),
      "expiryLabelDetailsStyle")

  private val nullableAwardsScreenShapeAdapter: JsonAdapter<AwardsScreenShape?> =
      moshi.adapter<AwardsScreenShape?>(AwardsScreenShape::class.java, emptySet(),
      "awardsScreenShape")

  @Volatile
  private var constructorCache: Constructor<AwardVisualisation>? = null

  /**
   * Names the adapter and its target type, for example in logs. The 40 is only the builder's
   * starting capacity.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AwardVisualisation").append(')')
    }

  /**
   * mask0 starts at -1, with all 32 bits set. Bit i stands for constructor parameter i, and a set
   * bit asks the synthetic constructor to use that parameter's default.
   */
  override fun fromJson(reader: JsonReader): AwardVisualisation {
    // Bits stay set for parameters that keep their default value
    var mask0 = -1
    return reader.run {
      beginObject()
      // The locals start at null, so a key missing from the JSON leaves its nullable field null.
      // If a key appears twice, the last value read wins.
      var titleText: String? = null
      var subtitleText: String? = null
      var subtitleTwoText: String? = null
      // The initial false only fills the slot. Whenever the key is missing, bit 3 stays set and
      // the constructor substitutes its own default instead.
      var randomiseStampPositions: Boolean? = false
      var stampColour: String? = null
      var textColour: String? = null
      var stampImageUrl: String? = null
      var textAlignment: TextAlignment? = null
      var verticalAlignment: VerticalAlignment? = null
      var description: String? = null
      var nextCardProgressCopy: String? = null
      var availableCardCopy: String? = null
      var backgroundOverlayOpacity: Float? = 0.0f
      var backgroundOverlayColour: String? = null
      var backgroundImageUrl: String? = null
      var terms: String? = null
      var showExpiry: Boolean? = false
      var expiryLabelAnchorStyle: CornerPosition? = null
      var expiryLabelDetailsStyle: ExpiryLabelDetailStyle? = null
      var awardsScreenShape: AwardsScreenShape? = null
      // Reads key/value pairs until the object closes; keys may arrive in any order.
      while (hasNext()) {
        // selectName returns the key's index in options, or -1 for any name not listed there.
        when (selectName(options)) {
          0 -> {
            // titleText
            titleText = nullableStringAdapter.fromJson(this)
          }
          1 -> {
            // subtitleText
            subtitleText = nullableStringAdapter.fromJson(this)
          }
          2 -> {
            // subtitleTwoText
            subtitleTwoText = nullableStringAdapter.fromJson(this)
          }
          // A JSON null here throws the error built by Util.unexpectedNull, which names the field
          // and passes the reader for its location.
          3 -> {
            // randomiseStampPositions
            randomiseStampPositions = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull("randomiseStampPositions", "randomiseStampPositions", this)
             // 0xfffffff7 clears only bit 3, which is randomiseStampPositions' position among the
             // constructor parameters, marking it as supplied.
             mask0 = mask0 and 0xfffffff7.toInt()
          }
          4 -> {
            // stampColour
            stampColour = nullableStringAdapter.fromJson(this)
          }
          5 -> {
            // textColour
            textColour = nullableStringAdapter.fromJson(this)
          }
          6 -> {
            // stampImageUrl
            stampImageUrl = nullableStringAdapter.fromJson(this)
          }
          7 -> {
            // textAlignment
            textAlignment = nullableTextAlignmentAdapter.fromJson(this)
          }
          8 -> {
            // verticalAlignment
            verticalAlignment = nullableVerticalAlignmentAdapter.fromJson(this)
          }
          9 -> {
            // description
            description = nullableStringAdapter.fromJson(this)
          }
          10 -> {
            // nextCardProgressCopy
            nextCardProgressCopy = nullableStringAdapter.fromJson(this)
          }
          11 -> {
            // availableCardCopy
            availableCardCopy = nullableStringAdapter.fromJson(this)
          }
          // A null is rejected rather than defaulted, because the Float property cannot hold null.
          12 -> {
            // backgroundOverlayOpacity
            backgroundOverlayOpacity = floatAdapter.fromJson(this) ?: throw Util.unexpectedNull("backgroundOverlayOpacity", "backgroundOverlayOpacity", this)
             // 0xffffefff clears only bit 12, the constructor position of
             // backgroundOverlayOpacity.
             mask0 = mask0 and 0xffffefff.toInt()
          }
          13 -> {
            // backgroundOverlayColour
            backgroundOverlayColour = nullableStringAdapter.fromJson(this)
          }
          14 -> {
            // backgroundImageUrl
            backgroundImageUrl = nullableStringAdapter.fromJson(this)
          }
          15 -> {
            // terms
            terms = nullableStringAdapter.fromJson(this)
          }
          16 -> {
            // showExpiry
            showExpiry = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull("showExpiry", "showExpiry", this)
             // 0xfffeffff clears only bit 16, the constructor position of showExpiry.
             mask0 = mask0 and 0xfffeffff.toInt()
          }
          17 -> {
            // expiryLabelAnchorStyle
            expiryLabelAnchorStyle = nullableCornerPositionAdapter.fromJson(this)
          }
          18 -> {
            // expiryLabelDetailsStyle
            expiryLabelDetailsStyle = nullableExpiryLabelDetailStyleAdapter.fromJson(this)
          }
          19 -> {
            // awardsScreenShape
            awardsScreenShape = nullableAwardsScreenShapeAdapter.fromJson(this)
          }
          -1 -> {
            // Unknown name, skip it.
            skipName()
            // Skipping both the name and its value keeps the reader aligned on the next key, so
            // unknown keys are ignored.
            skipValue()
          }
        }
      }
      // endObject must follow the loop so that the reader moves past the closing brace before the
      // result is built.
      endObject()
      // 0xfffeeff7 is -1 with bits 3, 12 and 16 cleared, so it matches only when all three
      // defaulted keys were read. Example: JSON without showExpiry leaves bit 16 set, so mask0
      // becomes 0xffffeff7 and the else branch runs.
      if (mask0 == 0xfffeeff7.toInt()) {
        // The !! operators cannot fail here, because reaching this branch means each of the three
        // was assigned a non-null value.
        @Suppress("UNCHECKED_CAST")
        AwardVisualisation(
          titleText = titleText,
          subtitleText = subtitleText,
          subtitleTwoText = subtitleTwoText,
          randomiseStampPositions = randomiseStampPositions!!,
          stampColor = stampColour,
          textColor = textColour,
          stampImageUrl = stampImageUrl,
          textAlignment = textAlignment,
          verticalAlignment = verticalAlignment,
          description = description,
          nextCardProgressCopy = nextCardProgressCopy,
          availableCardCopy = availableCardCopy,
          backgroundOverlayOpacity = backgroundOverlayOpacity!!,
          backgroundOverlayColor = backgroundOverlayColour,
          backgroundImageUrl = backgroundImageUrl,
          terms = terms,
          showExpiry = showExpiry!!,
          expiryLabelAnchorStyle = expiryLabelAnchorStyle,
          expiryLabelDetailsStyle = expiryLabelDetailsStyle,
          awardsScreenShape = awardsScreenShape
        )
      } else {
        // The parameter types must follow AwardVisualisation's declared order exactly, then add
        // the Int mask and the DefaultConstructorMarker. If they do not, getDeclaredConstructor
        // throws NoSuchMethodException.
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this@AwardVisualisationJsonAdapter.constructorCache
        ?: AwardVisualisation::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
            String::class.java, String::class.java, String::class.java, TextAlignment::class.java,
            VerticalAlignment::class.java, String::class.java, String::class.java, String::class.java,
            Float::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, CornerPosition::class.java,
            ExpiryLabelDetailStyle::class.java, AwardsScreenShape::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Stores the constructor in the cache so later calls skip the lookup.
                this@AwardVisualisationJsonAdapter.constructorCache = it
            }
        // The arguments are passed in constructor order, followed by mask0. For example, JSON
        // holding only titleText leaves mask0 at -1, so the object gets false, 0.0f and false for
        // the three defaulted fields.
        localConstructor.newInstance(
              titleText,
              subtitleText,
              subtitleTwoText,
              randomiseStampPositions,
              stampColour,
              textColour,
              stampImageUrl,
              textAlignment,
              verticalAlignment,
              description,
              nextCardProgressCopy,
              availableCardCopy,
              backgroundOverlayOpacity,
              backgroundOverlayColour,
              backgroundImageUrl,
              terms,
              showExpiry,
              expiryLabelAnchorStyle,
              expiryLabelDetailsStyle,
              awardsScreenShape,
              mask0,
              null // DefaultConstructorMarker
            )
      }
    }
  }

  /**
   * Writes one AwardVisualisation as a single JSON object.
   */
  override fun toJson(writer: JsonWriter, value_: AwardVisualisation?) {
    writer.run {
      // Non-null values only. A caller holding a possibly null value has to wrap this adapter with
      // nullSafe().
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Every field is written, including nulls, which are handed to the writer as JSON nulls.
      beginObject()
      name("titleText")
      nullableStringAdapter.toJson(this, value_.titleText)
      name("subtitleText")
      nullableStringAdapter.toJson(this, value_.subtitleText)
      name("subtitleTwoText")
      nullableStringAdapter.toJson(this, value_.subtitleTwoText)
      name("randomiseStampPositions")
      booleanAdapter.toJson(this, value_.randomiseStampPositions)
      name("stampColour")
      // The Kotlin property stampColor goes out under the key "stampColour", so the output reads
      // back through options index 4.
      nullableStringAdapter.toJson(this, value_.stampColor)
      name("textColour")
      nullableStringAdapter.toJson(this, value_.textColor)
      name("stampImageUrl")
      nullableStringAdapter.toJson(this, value_.stampImageUrl)
      name("textAlignment")
      nullableTextAlignmentAdapter.toJson(this, value_.textAlignment)
      name("verticalAlignment")
      nullableVerticalAlignmentAdapter.toJson(this, value_.verticalAlignment)
      name("description")
      nullableStringAdapter.toJson(this, value_.description)
      name("nextCardProgressCopy")
      nullableStringAdapter.toJson(this, value_.nextCardProgressCopy)
      name("availableCardCopy")
      nullableStringAdapter.toJson(this, value_.availableCardCopy)
      name("backgroundOverlayOpacity")
      floatAdapter.toJson(this, value_.backgroundOverlayOpacity)
      name("backgroundOverlayColour")
      nullableStringAdapter.toJson(this, value_.backgroundOverlayColor)
      name("backgroundImageUrl")
      nullableStringAdapter.toJson(this, value_.backgroundImageUrl)
      name("terms")
      nullableStringAdapter.toJson(this, value_.terms)
      name("showExpiry")
      booleanAdapter.toJson(this, value_.showExpiry)
      name("expiryLabelAnchorStyle")
      nullableCornerPositionAdapter.toJson(this, value_.expiryLabelAnchorStyle)
      // The key is "expiryLabelDetailStyle", not the property name expiryLabelDetailsStyle. It
      // matches options index 18, so written JSON reads back into the same field.
      name("expiryLabelDetailStyle")
      nullableExpiryLabelDetailStyleAdapter.toJson(this, value_.expiryLabelDetailsStyle)
      name("awardsScreenShape")
      nullableAwardsScreenShapeAdapter.toJson(this, value_.awardsScreenShape)
      // Closes the object after the last of the twenty fixed keys.
      endObject()
    }
  }
}
