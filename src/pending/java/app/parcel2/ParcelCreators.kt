/*
 * One Parcelable.Creator serves seven types, and its double field picks which type
 * createFromParcel reads and which array newArray makes. Modes 0, 1, 3 and 4 read a block:
 * readHeader returns the position that bounds the field loop, each field starts with an int header
 * matched against ids, unknown ids are skipped, and finishParcel is called with the same bound.
 * Mode 2 hands the parcel to ParcelImpl. Mode 5 reads MenuCategoryGroup values in a fixed order,
 * and every other value reads a PreorderRequest.
 */
package app.parcel2

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable
import androidx.versionedparcelable.ParcelImpl
import app.basket2.TimeSlot
import app.math.CommonUtils
import app.order.OrderOption
import app.preorder.MenuCategoryGroup
import app.preorder.PreorderRequest
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.order.GiftCardDataResponse

class ParcelCreators(val double: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any? {
        return when (double) {
            0 -> {
                val boundaryStart = CommonUtils.readHeader(parcel)
                // A field missing from the block keeps its default: pointer -1, empty 0, string1
                // null.
                var pointer: Long = -1L
                var empty: Int = 0
                var string1: String? = null
                while (parcel.dataPosition() < boundaryStart) {
                    val property = parcel.readInt()
                    // toChar keeps only the low 16 bits of the header, so only those bits choose
                    // the field. The full header still goes to the read and skip helpers.
                    when (property.toChar()) {
                        '\u0001' -> {
                            string1 = CommonUtils.readString(parcel, property)
                        }
                        '\u0002' -> {
                            empty = CommonUtils.readInt(parcel, property)
                        }
                        '\u0003' -> {
                            pointer = CommonUtils.readLong(parcel, property)
                        }
                        else -> {
                            // Skipping unmatched ids lets a block with extra fields be read
                            // without failing.
                            CommonUtils.skipUnknownField(parcel, property)
                        }
                    }
                }
                CommonUtils.finishParcel(parcel, boundaryStart)
                // Arguments follow id order: string1 from id 1, empty from id 2, pointer from id
                // 3.
                return LongPressData(string1, empty, pointer)
            }
            1 -> {
                val bouteraltitude = CommonUtils.readHeader(parcel)
                var string2: String? = null
                var integer3 = 0
                var integer2 = 0
                // Missing fields stay false, null or zero.
                var enabled = false
                while (parcel.dataPosition() < bouteraltitude) {
                    val property = parcel.readInt()
                    when (property.toChar()) {
                        '\u0001' -> {
                            enabled = CommonUtils.readBoolean(parcel, property)
                        }
                        '\u0002' -> {
                            string2 = CommonUtils.readString(parcel, property)
                        }
                        '\u0003' -> {
                            integer3 = CommonUtils.readInt(parcel, property)
                        }
                        '\u0004' -> {
                            integer2 = CommonUtils.readInt(parcel, property)
                        }
                        else -> {
                            CommonUtils.skipUnknownField(parcel, property)
                        }
                    }
                }
                CommonUtils.finishParcel(parcel, bouteraltitude)
                // The argument order differs from id order: id 3, then id 4, then id 2, with the
                // id 1 boolean last.
                return ViewContainer(integer3, integer2, string2, enabled)
            }
            2 -> {
                // ParcelImpl reads its own contents from the parcel, so no header is read here.
                return ParcelImpl(parcel)
            }
            3 -> {
                val esPaginadorAccountta = CommonUtils.readHeader(parcel)
                var responseCode: Int = 0
                var packageName1: String? = null
                while (parcel.dataPosition() < esPaginadorAccountta) {
                    val property = parcel.readInt()
                    when (property.toChar()) {
                        '\u0001' -> {
                            responseCode = CommonUtils.readInt(parcel, property)
                        }
                        '\u0002' -> {
                            packageName1 = CommonUtils.readString(parcel, property)
                        }
                        else -> {
                            CommonUtils.skipUnknownField(parcel, property)
                        }
                    }
                }
                CommonUtils.finishParcel(parcel, esPaginadorAccountta)
                // Id 1 becomes Scope's first argument and id 2 its second; absent fields give 0
                // and null.
                return Scope(responseCode, packageName1)
            }
            4 -> {
                val greveVolverAtrasta = CommonUtils.readHeader(parcel)
                var statusCode: Int = 0
                var real: PendingIntent? = null
                var statusMessage: String? = null
                var resolution: StatusResolution? = null
                while (parcel.dataPosition() < greveVolverAtrasta) {
                    val property = parcel.readInt()
                    when (property.toChar()) {
                        '\u0001' -> {
                            statusCode = CommonUtils.readInt(parcel, property)
                        }
                        '\u0002' -> {
                            statusMessage = CommonUtils.readString(parcel, property)
                        }
                        '\u0003' -> {
                            // Nested parcelables are read through their own CREATOR, as is
                            // StatusResolution below.
                            real = CommonUtils.readParcelable(parcel, property, PendingIntent.CREATOR) as PendingIntent?
                        }
                        '\u0004' -> {
                            resolution = CommonUtils.readParcelable(parcel, property, StatusResolution.CREATOR) as StatusResolution?
                        }
                        else -> {
                            CommonUtils.skipUnknownField(parcel, property)
                        }
                    }
                }
                CommonUtils.finishParcel(parcel, greveVolverAtrasta)
                // Arguments follow id order 1 to 4, so the PendingIntent from id 3 comes after the
                // message.
                return Status(statusCode, statusMessage, real, resolution)
            }
            5 -> {
                // Mode 5 has no header or ids, so values must be read in exactly the order they
                // were written. The two trailing ints become booleans, with any non-zero value
                // read as true.
                return MenuCategoryGroup(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.createStringArrayList(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0)
            }
            else -> {
                // Reads in fixed order. The order option name must be present, because
                // readString()!! throws on null and valueOf throws on an unknown name. A zero int
                // before the time slot means no time slot is read.
                return PreorderRequest(parcel.readSerializable() as Location?, OrderOption.valueOf(parcel.readString()!!), parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else TimeSlot.CREATOR.createFromParcel(parcel),
                        MutableList(parcel.readInt()) {
                            // The int read just before sets how many entries follow, and each
                            // entry is read with PreorderRequest's class loader.
                            parcel.readParcelable<Parcelable>(PreorderRequest::class.java.classLoader)
                        },

                        parcel.readSerializable() as GiftCardDataResponse?, parcel.readLong())
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(ler: Int): Array<Any?> {
        return when (double) {
            0 -> arrayOfNulls<LongPressData>(ler)
            1 -> arrayOfNulls<ViewContainer>(ler)
            2 -> arrayOfNulls<ParcelImpl>(ler)
            3 -> arrayOfNulls<Scope>(ler)
            4 -> arrayOfNulls<Status>(ler)
            5 -> arrayOfNulls<MenuCategoryGroup>(ler)
            else -> arrayOfNulls<PreorderRequest>(ler)
        } as Array<Any?>
    }
}
