/*
 * A single Parcelable.Creator whose kind number selects the type it rebuilds and the array type it
 * allocates. Kinds 0 to 25 each name a type, and every other value falls to XmpData. Most kinds
 * delegate to the type's own Parcel constructor. Kinds 7, 9, 10, 11, 15, 17 and 18 read fields
 * here one by one, so their read order must match exactly the order the writer used.
 * createFromParcel and newArray must keep the same kind-to-type mapping.
 */
package app.parcelable

import android.content.Intent
import android.content.IntentSender
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.os.ResultReceiver

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.media3.common.DrmInitData
import androidx.media3.common.Metadata
import androidx.media3.common.StreamKey
import androidx.media3.container.MdtaMetadataEntry
import androidx.media3.container.Mp4LocationData
import androidx.media3.container.Mp4OrientationData
import androidx.media3.container.Mp4TimestampData
import androidx.media3.container.XmpData
import androidx.media3.extractor.metadata.mp4.SmtaMetadataEntry
import androidx.media3.extractor.metadata.scte35.PrivateCommand
import androidx.media3.extractor.metadata.scte35.SpliceInsertCommand
import androidx.media3.extractor.metadata.scte35.SpliceNullCommand
import androidx.media3.extractor.metadata.scte35.SpliceScheduleCommand
import androidx.media3.extractor.metadata.scte35.TimeSignalCommand
import androidx.media3.extractor.metadata.vorbis.VorbisComment

import com.facebook.ads.internal.util.parcelable.WrappedParcelable
import com.google.android.gms.common.internal.BinderWrapper
import com.google.android.material.badge.BadgeState.State
import com.google.android.material.internal.ParcelableSparseBooleanArray
import com.google.android.material.internal.ParcelableSparseIntArray
import com.google.firebase.perf.metrics.Counter
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.util.Timer

import resultreceiver.RemoteResultReceiver
import resultreceiver.RemoteResultReceiverProxy

/**
 * kind is fixed at construction, so one instance serves exactly one type.
 */
class ParcelableFactory(val kind: kotlin.Int) : Parcelable.Creator<Any> {
    /**
     * Every branch except kind 5 dereferences parcel with !!, so a null parcel throws
     * NullPointerException. Kind 5 never reads the parcel at all.
     */
    override fun createFromParcel(parcel: Parcel?): Any? {
        return when (kind) {
            0 -> SmtaMetadataEntry(parcel!!)
            1 -> Counter(parcel!!)
            2 -> Trace(parcel!!, false)
            3 -> PrivateCommand(parcel!!)
            4 -> SpliceInsertCommand(parcel!!)
            5 -> SpliceNullCommand()
            6 -> SpliceScheduleCommand(parcel!!)
            // Kotlin evaluates arguments left to right, so the first long read becomes the first
            // constructor argument.
            7 -> TimeSignalCommand(parcel!!.readLong(), parcel.readLong())
            8 -> BinderWrapper(parcel!!)
            9 -> {
                // Expects the layout size, then the keys as an int array, then the values, and
                // readIntArray into a preallocated array needs the stored length to equal size.
                // For example, size 2 with keys [3,7] and values [true,false] leads to put(3,true)
                // and put(7,false); size 0 yields an empty array.
                val size = parcel!!.readInt()
                val sparseBooleanArray = ParcelableSparseBooleanArray(size)
                val keys = IntArray(size)
                val values = BooleanArray(size)
                parcel.readIntArray(keys)
                parcel.readBooleanArray(values)
                for (i in 0 until size) {
                    sparseBooleanArray.put(keys[i], values[i])
                }
                sparseBooleanArray
            }
            10 -> {
                // Same layout as kind 9, with int values read by a second readIntArray.
                val size = parcel!!.readInt()
                val sparseIntArray = ParcelableSparseIntArray(size)
                val keys = IntArray(size)
                val values = IntArray(size)
                parcel.readIntArray(keys)
                parcel.readIntArray(values)
                for (i in 0 until size) {
                    sparseIntArray.put(keys[i], values[i])
                }
                sparseIntArray
            }
            11 -> {
                val resultReceiver = ResultReceiver()
                // A null binder skips the lookup, and the ResultReceiver is returned with a null
                // receiver.
                val resultReceiverBinder: IBinder? = parcel!!.readStrongBinder()
                var remoteReceiver: RemoteResultReceiver? = null
                if (resultReceiverBinder != null) {
                    // Use the local receiver when the binder lives in this process, else wrap it in a proxy
                    val localInterface: IInterface? = resultReceiverBinder.queryLocalInterface(RemoteResultReceiver.DESCRIPTOR)
                    if (localInterface != null && localInterface is RemoteResultReceiver) {
                        remoteReceiver = localInterface
                    } else {
                        val proxy = RemoteResultReceiverProxy()
                        remoteReceiver = proxy
                        proxy.remote = resultReceiverBinder
                    }
                }
                resultReceiver.a = remoteReceiver
                resultReceiver
            }
            12 -> VorbisComment(parcel!!)
            13 -> PerfSession(parcel!!)
            14 -> ActivityResult(parcel!!)
            15 -> {
                // Reads the IntentSender first, then an optional fill-in Intent, then flagsMask
                // and flagsValues. A null IntentSender throws at the !! below.
                val intentSender = parcel!!.readParcelable<Parcelable>(IntentSender::class.java.getClassLoader()) as IntentSender?
                val fillInIntentFromParcel = parcel.readParcelable<Intent?>(Intent::class.java.getClassLoader())
                val flagsMask = parcel.readInt()
                val flagsValues = parcel.readInt()
                IntentSenderRequest(intentSender!!, fillInIntentFromParcel, flagsMask, flagsValues)
            }
            16 -> WrappedParcelable(parcel!!)
            // Two longs, read in order as the first and second constructor arguments.
            17 -> Timer(parcel!!.readLong(), parcel.readLong())
            18 -> {
                val state = State()
                state.i = 255
                state.k = -2
                state.l = -2
                state.m = -2
                state.s = true
                // Read order: one int, seven serializables, an int, a string, three ints, two
                // strings, an int, then fourteen serializables ending with D. The Int?, Boolean?
                // and Locale? casts accept null but throw ClassCastException on any other type.
                state.a = parcel!!.readInt()
                state.b = parcel.readSerializable() as Int?
                state.c = parcel.readSerializable() as Int?
                state.d = parcel.readSerializable() as Int?
                state.e = parcel.readSerializable() as Int?
                state.f = parcel.readSerializable() as Int?
                state.g = parcel.readSerializable() as Int?
                state.h = parcel.readSerializable() as Int?
                state.i = parcel.readInt()
                state.j = parcel.readString()
                state.k = parcel.readInt()
                state.l = parcel.readInt()
                state.m = parcel.readInt()
                state.o = parcel.readString()
                state.p = parcel.readString()
                state.q = parcel.readInt()
                // B is read between y and z, so this order must be kept exactly as written to stay
                // in step with the stream.
                state.r = parcel.readSerializable() as Int?
                state.t = parcel.readSerializable() as Int?
                state.u = parcel.readSerializable() as Int?
                state.v = parcel.readSerializable() as Int?
                state.w = parcel.readSerializable() as Int?
                state.x = parcel.readSerializable() as Int?
                state.y = parcel.readSerializable() as Int?
                state.B = parcel.readSerializable() as Int?
                state.z = parcel.readSerializable() as Int?
                state.A = parcel.readSerializable() as Int?
                state.s = parcel.readSerializable() as Boolean?
                state.n = parcel.readSerializable() as java.util.Locale?
                state.C = parcel.readSerializable() as Boolean?
                state.D = parcel.readSerializable() as Int?
                state
            }
            19 -> DrmInitData(parcel!!)
            20 -> Metadata(parcel!!)
            21 -> StreamKey(parcel!!)
            22 -> MdtaMetadataEntry(parcel!!)
            23 -> Mp4LocationData(parcel!!)
            24 -> Mp4OrientationData(parcel!!)
            25 -> Mp4TimestampData(parcel!!)
            else -> XmpData(parcel!!)
        }
    }

    /**
     * Mirrors createFromParcel's mapping and returns a null-filled array of the concrete type. For
     * example, kind 9 with size 3 gives three nulls typed ParcelableSparseBooleanArray, and any
     * unknown kind gives an XmpData array.
     */
    override fun newArray(size: kotlin.Int): Array<out Any?>? {
        return when (kind) {
            0 -> arrayOfNulls<SmtaMetadataEntry>(size)
            1 -> arrayOfNulls<Counter>(size)
            2 -> arrayOfNulls<Trace>(size)
            3 -> arrayOfNulls<PrivateCommand>(size)
            4 -> arrayOfNulls<SpliceInsertCommand>(size)
            5 -> arrayOfNulls<SpliceNullCommand>(size)
            6 -> arrayOfNulls<SpliceScheduleCommand>(size)
            7 -> arrayOfNulls<TimeSignalCommand>(size)
            8 -> arrayOfNulls<BinderWrapper>(size)
            9 -> arrayOfNulls<ParcelableSparseBooleanArray>(size)
            10 -> arrayOfNulls<ParcelableSparseIntArray>(size)
            11 -> arrayOfNulls<ResultReceiver>(size)
            12 -> arrayOfNulls<VorbisComment>(size)
            13 -> arrayOfNulls<PerfSession>(size)
            14 -> arrayOfNulls<ActivityResult>(size)
            15 -> arrayOfNulls<IntentSenderRequest>(size)
            16 -> arrayOfNulls<WrappedParcelable>(size)
            17 -> arrayOfNulls<Timer>(size)
            18 -> arrayOfNulls<State>(size)
            19 -> arrayOfNulls<DrmInitData>(size)
            20 -> arrayOfNulls<Metadata>(size)
            21 -> arrayOfNulls<StreamKey>(size)
            22 -> arrayOfNulls<MdtaMetadataEntry>(size)
            23 -> arrayOfNulls<Mp4LocationData>(size)
            24 -> arrayOfNulls<Mp4OrientationData>(size)
            25 -> arrayOfNulls<Mp4TimestampData>(size)
            else -> arrayOfNulls<XmpData>(size)
        }
    }
}
