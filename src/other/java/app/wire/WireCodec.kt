/*
 * Runs a small stack interpreter over a byte stream and also acts as a flag builder, a
 * text-direction check, a character sink, a number appender and a service factory. Which role
 * applies depends on the constructor, because every method casts delegate to the one type it needs
 * and fails on any other. For the interpreter, populateTable fills the value stack with register
 * values first; the header, signature and length reads then check the stream and install a
 * decoder, and execute runs instructions until the scheduler is empty. The initialized flag means
 * something different in each role: table filled, group built, default direction, or first item.
 */
package app.wire

import ads_mobile_sdk.at3
import ads_mobile_sdk.ct3
import ads_mobile_sdk.et3
import ads_mobile_sdk.ft3
import ads_mobile_sdk.ht3
import ads_mobile_sdk.it3
import ads_mobile_sdk.lt3
import ads_mobile_sdk.nt3
import ads_mobile_sdk.ps3
import ads_mobile_sdk.pt3
import ads_mobile_sdk.qs3
import ads_mobile_sdk.rs3
import ads_mobile_sdk.sn3
import ads_mobile_sdk.st3
import ads_mobile_sdk.ts3
import ads_mobile_sdk.un3
import ads_mobile_sdk.us3
import ads_mobile_sdk.xs3
import ads_mobile_sdk.zi1
import ads_mobile_sdk.zk2
import ads_mobile_sdk.zs3

import android.content.Context
import android.util.SparseBooleanArray

import collect.Tables
import core.ByteReader
import core.Checks
import decode.RawSource
import flags.FlagGroup
import format.Appender
import format.Part
import support.Decoders
import support.Literals
import support.Opaque
import support.Options
import support.Recoverable
import support.Registers
import table.EntryBuilder
import text.DirectionAlgorithm
import text.Directions
import textio.CharSink
import vm.ValueStack

import com.google.android.gms.internal.playcore_hsdp.zzg
import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Optional

/**
 * The primary constructor stores the delegate and the flag as given; the secondary constructors
 * only choose which of the two comes from the caller.
 */
open class WireCodec(@JvmField val delegate: Any?, @JvmField var initialized: Boolean) : zzg, Appender {

  /**
   * A ready-made delegate is treated as already set up, so populateTable and execute skip filling
   * the table for it.
   */
  constructor(delegate: Any?) : this(delegate, true)

  /**
   * A kind-built delegate starts with initialized false, so the first execute call fills the
   * register table, and add and build are allowed.
   */
  constructor(kind: Int) : this(createDelegate(kind), false)

  /**
   * defaultRtl is stored in initialized, and isRtl returns it when the text has no strong
   * direction character.
   */
  constructor(algorithm: DirectionAlgorithm?, defaultRtl: Boolean) : this(algorithm as Any?, defaultRtl)

  constructor(initialized: Boolean, text: String?) : this(text, initialized)

  /**
   * Fills the machine stack once, guarded by initialized; calling it again after the flag is set
   * does nothing. The slot counter starts from a mixed constant and counts up to 1159, so the
   * number of null pads is 1159 minus that start value.
   */
  @Throws(un3::class)
  fun populateTable() {
    var slot = Opaque.mix(2138952001, 664592093, -868790359, 1108537283) xor 0x1cf6506a
    val ready = this.initialized
    // The prefix is decoded before the guard, so it is ready for a missing-register message.
    val missing = us3.a("")
    if (!ready) {
      try {
        val registers = Registers.BY_INDEX
        val builder = Tables.builder()
        // Each register key maps to a wrapped constant, either a literal long or an entry of ps3,
        // qs3 or ts3; the stack order is set by Registers.BY_INDEX and not by the order of these
        // puts.
        builder.put(xs3.a, st3.a(qs3.s))
        builder.put(xs3.b, st3.a(rs3(0L)))
        builder.put(xs3.c, st3.a(rs3(1L)))
        builder.put(xs3.d, st3.a(rs3(2L)))
        builder.put(xs3.e, st3.a(rs3(3L)))
        builder.put(xs3.f, st3.a(rs3(4L)))
        builder.put(xs3.g, st3.a(rs3(7L)))
        builder.put(xs3.h, st3.a(rs3(-1L)))
        builder.put(xs3.i, st3.a(rs3(-2L)))
        builder.put(xs3.j, st3.a(ps3.b))
        builder.put(xs3.k, st3.a(ps3.d))
        builder.put(xs3.l, st3.a(ps3.j))
        builder.put(xs3.m, st3.a(ps3.k))
        builder.put(xs3.n, st3.a(ps3.n))
        builder.put(xs3.o, st3.a(qs3.n))
        builder.put(xs3.p, st3.a(ps3.f))
        builder.put(xs3.q, st3.a(ps3.g))
        builder.put(xs3.r, st3.a(ps3.h))
        builder.put(xs3.s, st3.a(ps3.i))
        builder.put(xs3.t, st3.a(qs3.h))
        builder.put(xs3.u, st3.a(qs3.j))
        builder.put(xs3.w, st3.a(ps3.o))
        builder.put(xs3.x, st3.a(ps3.p))
        builder.put(xs3.y, st3.a(ps3.s))
        builder.put(xs3.z, st3.a(ps3.t))
        builder.put(xs3.A, st3.a(ps3.u))
        builder.put(xs3.B, st3.a(ps3.v))
        builder.put(xs3.C, st3.a(qs3.b))
        builder.put(xs3.D, st3.a(qs3.d))
        builder.put(xs3.E, st3.a(qs3.e))
        builder.put(xs3.F, st3.a(qs3.f))
        builder.put(xs3.G, st3.a(qs3.k))
        builder.put(xs3.H, st3.a(qs3.l))
        builder.put(xs3.I, st3.a(qs3.p))
        builder.put(xs3.J, st3.a(qs3.q))
        builder.put(xs3.K, st3.a(qs3.u))
        builder.put(xs3.L, st3.a(qs3.v))
        builder.put(xs3.M, st3.a(ts3.b))
        builder.put(xs3.N, st3.a(ts3.d))
        builder.put(xs3.U, st3.a(ts3.e))
        builder.put(xs3.O, st3.a(ts3.j))
        builder.put(xs3.P, st3.a(ts3.k))
        builder.put(xs3.Q, st3.a(ts3.n))
        builder.put(xs3.R, st3.a(ts3.q))
        builder.put(xs3.S, st3.a(ps3.q))
        builder.put(xs3.T, st3.a(ts3.l))
        builder.put(xs3.V, st3.a(ps3.l))
        builder.put(xs3.W, st3.a(ts3.g))
        builder.put(xs3.X, st3.a(ts3.h))
        builder.put(xs3.v, st3.a(qs3.i))
        builder.put(xs3.Y, st3.a(ts3.p))
        builder.put(xs3.Z, st3.a(qs3.m))
        builder.put(xs3.a0, st3.a(ts3.o))
        builder.put(xs3.b0, st3.a(qs3.c))
        builder.put(xs3.c0, st3.a(ts3.c))
        builder.put(xs3.d0, st3.a(ps3.r))
        builder.put(xs3.e0, st3.a(ts3.m))
        builder.put(xs3.f0, st3.a(ps3.e))
        builder.put(xs3.g0, st3.a(ts3.f))
        builder.put(xs3.h0, st3.a(qs3.t))
        builder.put(xs3.i0, st3.a(ps3.c))
        builder.put(xs3.j0, st3.a(ts3.i))
        builder.put(xs3.k0, st3.a(qs3.o))
        builder.put(xs3.l0, st3.a(ps3.m))
        builder.put(xs3.m0, st3.a(qs3.r))
        builder.put(xs3.n0, st3.a(qs3.g))
        val table = builder.build()
        var index = -1L
        while (true) {
          // The cast is repeated on every pass and throws a ClassCastException if delegate is not
          // an nt3.
          val machine = this.delegate as nt3
          // registers -1 down to -82 are pushed in order, the rest of the slots are padded with null values
          if (index >= -82L) {
            val register = registers.get(index) as xs3?
            if (register == null) {
              // Capacity is the digit count of the index plus room for the prefix; for index -7
              // that is 2 + 36 = 38 characters.
              val length = index.toString().length + 36
              val message = StringBuilder(length).append(missing).append(index).toString()
              throw lt3(message, 0)
            }
            // Every register found must also be a key in the table, because the result of get is
            // cast to st3 with no null check.
            machine.a.push(table.get(register) as st3)
            index += -1L
            continue
          }
          while (slot < 1159) {
            machine.a.push(st3.a(null as Any?))
            slot++
          }
          // The flag is set only after every register and pad has been pushed, so a failure part
          // way leaves initialized false.
          this.initialized = true
          return
        }
      } catch (e: it3) {
        // Table errors of type it3 are rethrown as un3 with code sn3.b; lt3 from a missing
        // register is not wrapped here.
        throw un3(sn3.b, e)
      }
    }
  }

  /**
   * Only valid before build, while the delegate is a SparseBooleanArray; a repeated flag simply
   * stays true.
   */
  fun add(flag: Int) {
    Checks.checkState(!initialized)
    (delegate as SparseBooleanArray).append(flag, true)
  }

  /**
   * Reads one int from the stream and splits it with mask into two halves. For example, if the
   * masked low half is 0xFFFF, the shl 16 shr 16 pair makes magic -1, which fails the first check.
   */
  @Throws(zi1::class)
  fun checkHeader() {
    val mask = Opaque.mix(250198952.inv() and 0x194e9b08 or 0x43146532, 0xee9bba8 and 0x584aba2a or 0x43b12533, 1944425977, 41268864) xor
        1865036214 % 1099527851
    val word: Int
    try {
      word = (delegate as nt3).c.readInt()
    } catch (e: at3) {
      val message = us3.a("")
      // A short stream surfaces as zi1 that wraps the read error, so callers see one exception
      // type for any header problem.
      throw zi1(message, e)
    }
    // low half is the magic number, high half the version, both sign-extended shorts
    val magic = (word and mask) shl 16 shr 16
    val version = (mask and (word shr 16)) shl 16 shr 16
    // Magic is checked before version, so a stream that is wrong in both places reports only the
    // magic.
    if (magic != -14426) {
      val args = arrayOf<Any>(magic.toShort())
      val text = String.format(us3.a(""), *args)
      val message = us3.a("") + text
      throw zi1(message, 0)
    }
    if (version != 5) {
      val args = arrayOf<Any>(version.toShort())
      val text = String.format(us3.a(""), *args)
      val message = us3.a("") + text
      throw zi1(message, 0)
    }
  }

  /**
   * Reads the next int after the header and throws zi1 with the value formatted into the message
   * when it differs from the expected signature.
   */
  @Throws(zi1::class)
  fun checkSignature() {
    val operands = IntArray(0)
    val operand0 = operands[0]
    val operand1 = operands[1]
    val operand2 = operands[2]
    val operand3 = operands[3]
    val operand4 = operands[4]
    val operand5 = operands[5]
    val operand6 = operands[6]
    val operand7 = operands[7]
    val operand8 = operands[8]
    val expected = Opaque.mix(operand1 and operand0.inv() or operand2, operand0 and operand3 or operand4, operand5, operand6) xor
        operand7 % operand8
    val value: Int
    try {
      value = (delegate as nt3).c.readInt()
    } catch (e: at3) {
      val message = us3.a("")
      throw zi1(message, e)
    }
    if (value != expected) {
      val args = arrayOf<Any>(value)
      val text = String.format(us3.a(""), *args)
      val message = us3.a("") + text
      throw zi1(message, 0)
    }
  }

  /**
   * Reads a length int and swaps the reader source for an EntryBuilder over a CharSink of that
   * size keyed by Decoders.KEYS. Every read after this goes through that decoder, so it must come
   * after the header and signature reads, which use the raw source.
   */
  @Throws(un3::class)
  fun installDecoder() {
    try {
      val machine = delegate as nt3
      val length = machine.c.readInt()
      val reader = machine.c
      val keys = Decoders.KEYS
      val buffer = CharSink(length, keys)
      reader.source = EntryBuilder(buffer)
    } catch (e: at3) {
      throw un3(sn3.e, e)
    }
  }

  /**
   * Marks the builder used before wrapping the array, so a later add or build fails its checkState
   * guard; the FlagGroup gets the same SparseBooleanArray instance.
   */
  fun build(): FlagGroup {
    Checks.checkState(!initialized)
    initialized = true
    return FlagGroup(delegate as SparseBooleanArray)
  }

  fun isInitialized(): Boolean {
    return initialized
  }

  /**
   * Setting the flag in the machine role makes execute skip populateTable and run against whatever
   * the stack already holds.
   */
  fun markInitialized() {
    initialized = true
  }

  /**
   * Looks at the first count characters and stops at the first strong one. For example, "1a" gives
   * state 2 for '1' (European number) and then 1 for 'a', so the result is false.
   */
  fun isRtl(text: CharSequence?, count: Int): Boolean {
    val rtl = true
    // count must lie between 0 and text.length inclusive; a count of 0 never enters the loop and
    // returns the default.
    if (text == null || count < 0 || text.length - count < 0) {
      throw IllegalArgumentException()
    }
    // With no algorithm, the stored default is returned without scanning.
    if ((delegate as DirectionAlgorithm?) == null) {
      return isInitialized()
    }
    // 0: right-to-left found, 1: left-to-right found, 2: no strong character yet
    var state = 2
    var index = 0
    while (index < count && state == 2) {
      val directionality = Character.getDirectionality(text[index])
      val fallback = Directions.DEFAULT
      state = when (directionality.toInt()) {
        // Java directionality codes 0, 14 and 15 are left-to-right, embedding and override; 1, 2,
        // 16 and 17 are right-to-left, Arabic, embedding and override.
        0, 14, 15 -> 1
        1, 2, 16, 17 -> 0
        else -> 2
      }
      index++
    }
    // Right-to-left gives true, left-to-right gives false, and no strong character falls back to
    // the default in initialized.
    return if (state != 0) (if (state != 1) isInitialized() else false) else rtl
  }

  /**
   * In the machine role, clearing the flag makes the next execute run populateTable again, which
   * pushes a second full set of values on top of the existing stack.
   */
  fun clearInitialized() {
    initialized = false
  }

  fun resetInitialized() {
    initialized = false
  }

  /**
   * Grows the sink so that it has room for one more character at index size, then stores the
   * character and advances size.
   */
  fun print(c: Char) {
    val sink = delegate as CharSink
    sink.ensureCapacity(sink.size, 1)
    (sink.chars as CharArray)[sink.size++] = c
  }

  fun print(text: String) {
    (delegate as CharSink).write(text)
  }

  fun onBegin() {}

  fun onEnd() {}

  /**
   * Passes the Context delegate and the flag to the deep-link service factory and returns what it
   * creates.
   */
  override fun zza(): Any? {
    return HsdpDeepLinkServiceFactory.`_lambda$createInternal$0`(delegate as Context, initialized)
  }

  /**
   * Runs the program in the stream from byte offset with argument as the first value. It verifies
   * header, signature and decoder setup from position 0 each call, then runs the instruction loop
   * and returns the unwrapped top value.
   */
  @Throws(un3::class, zi1::class)
  fun execute(offset: Long, argument: Optional<Any>): Any? {
    val machine = this.delegate as nt3
    try {
      if (!this.initialized) {
        populateTable()
      }
      val reader = machine.c
      try {
        // Seek errors are turned into AssertionError instead of un3, so they are not reported as
        // program failures.
        reader.seek(0L)
      } catch (e: zs3) {
        throw AssertionError(us3.a(""), e)
      } catch (e: at3) {
        throw AssertionError(us3.a(""), e)
      }
      // The raw source must be in place before checkHeader, because a decoder from an earlier run
      // would otherwise still be filtering the reads.
      reader.source = RawSource(false)
      checkHeader()
      checkSignature()
      installDecoder()
      try {
        reader.seek(offset)
      } catch (e: zs3) {
        throw AssertionError(us3.a(""), e)
      } catch (e: at3) {
        throw AssertionError(us3.a(""), e)
      }
      val recoverable = Recoverable.CODES
      Optional.empty<Any>()
      // An empty argument is replaced by the value from the supplier ct3.c; a value that is not
      // already st3 is wrapped with st3.b.
      val value = argument.orElseGet(ct3.c)
      val first = if (value is st3) value else st3.b(value)
      val stack = machine.a
      stack.push(first)
      // A null slot sits above the argument; the two pops at the end remove both.
      stack.push(st3.a(null as Any?))
      val scheduler = machine.b
      // Starts one scheduler entry at position 0 whose frame covers the current stack depth; the
      // loop ends when the scheduler's queue a is empty.
      scheduler.a(0L, 0L, stack.depth)
      while (!scheduler.a.isEmpty()) {
        val start = reader.position()
        // runs one instruction; a present result is an error code
        val outcome = run step@{
          val index = try {
            // Each instruction is an index into the value stack, resolved and cast to st3, and
            // then turned into a function that is applied to the machine.
            reader.readIndex()
          } catch (e: at3) {
            return@step Optional.of(zk2.v)
          }
          val instruction = try {
            stack.values.get(stack.resolve(index)) as st3
          } catch (e: ht3) {
            return@step Optional.of(zk2.c)
          }
          val function = try {
            instruction.f()
          } catch (e: pt3) {
            return@step Optional.of(zk2.d)
          }
          try {
            // The value of the step is whatever apply returns, cast to Optional; any Throwable
            // from it, Errors included, becomes code zk2.w.
            function.apply(machine)
          } catch (e: Throwable) {
            Optional.of(zk2.w)
          }
        } as Optional<*>
        if (outcome.isPresent) {
          // Codes outside Recoverable.CODES stop the run at once, and the error reports the
          // position where the failing instruction began.
          if (!Recoverable.CODES.contains(outcome.get())) {
            throw un3(sn3.h, outcome.get() as zk2, start)
          }
          val code = outcome.get()
          val failedAt = reader.position()
          var state: Long
          // For a recoverable code, frames are popped until one with state 2 is reached. An empty
          // scheduler (ft3) or a pending zk2.x rethrows the original code, and any other pending
          // code is thrown in its place.
          do {
            state = try {
              machine.b.a().c
            } catch (e: ft3) {
              throw un3(sn3.h, code as zk2, failedAt)
            }
            val pending = machine.a()
            if (pending.isPresent && pending.get() === zk2.x) {
              throw un3(sn3.h, code as zk2, failedAt)
            }
            if (pending.isPresent) {
              throw un3(sn3.h, pending.get() as zk2, failedAt)
            }
          } while (state != 2L)
        }
      }
      try {
        // The value under the null slot is the result; a stack underflow maps to sn3.f, and a
        // failed unwrap maps to sn3.g.
        val result = stack.pop()
        stack.pop()
        return result.a()
      } catch (e: ht3) {
        throw un3(sn3.f, e)
      } catch (e: pt3) {
        throw un3(sn3.g, e)
      }
    } catch (e: it3) {
      throw un3(sn3.c, e)
    } catch (e: et3) {
      throw un3(sn3.d, e)
    }
  }

  /**
   * Same flow as the offset overload, with table filling, header, signature and decoder setup
   * written out inline. Here the masks are fixed at 0xffff, the raw source takes 13, and execution
   * always starts at byte 96.
   */
  @Throws(un3::class, zi1::class)
  fun execute(argument: Optional<Any>): Any? {
    val seed = Opaque.mix(616386615, 1609881029, -1418081056, 652996966)
    try {
      // limit is the exclusive upper slot number; slots 82 up to limit minus 1 are padded with
      // null, so nothing is padded if limit is 82 or less.
      val limit = seed xor 0x244e05
      val ready = this.initialized
      val machine = this.delegate as nt3
      if (!ready) {
        val missing = us3.a("")
        try {
          val registers = Registers.BY_INDEX
          val builder = Tables.builder()
          builder.put(xs3.a, st3.a(qs3.s))
          builder.put(xs3.b, Literals.ofLong(0L))
          builder.put(xs3.c, Literals.ofLong(1L))
          builder.put(xs3.d, Literals.ofLong(2L))
          builder.put(xs3.e, Literals.ofLong(3L))
          builder.put(xs3.f, Literals.ofLong(4L))
          builder.put(xs3.g, Literals.ofLong(7L))
          builder.put(xs3.h, Literals.ofLong(-1L))
          builder.put(xs3.i, Literals.ofLong(-2L))
          builder.put(xs3.j, st3.a(ps3.b))
          builder.put(xs3.k, st3.a(ps3.d))
          builder.put(xs3.l, st3.a(ps3.j))
          builder.put(xs3.m, st3.a(ps3.k))
          builder.put(xs3.n, st3.a(ps3.n))
          builder.put(xs3.o, st3.a(qs3.n))
          builder.put(xs3.p, st3.a(ps3.f))
          builder.put(xs3.q, st3.a(ps3.g))
          builder.put(xs3.r, st3.a(ps3.h))
          builder.put(xs3.s, st3.a(ps3.i))
          builder.put(xs3.t, st3.a(qs3.h))
          builder.put(xs3.u, st3.a(qs3.j))
          builder.put(xs3.w, st3.a(ps3.o))
          builder.put(xs3.x, st3.a(ps3.p))
          builder.put(xs3.y, st3.a(ps3.s))
          builder.put(xs3.z, st3.a(ps3.t))
          builder.put(xs3.A, st3.a(ps3.u))
          builder.put(xs3.B, st3.a(ps3.v))
          builder.put(xs3.C, st3.a(qs3.b))
          builder.put(xs3.D, st3.a(qs3.d))
          builder.put(xs3.E, st3.a(qs3.e))
          builder.put(xs3.F, st3.a(qs3.f))
          builder.put(xs3.G, st3.a(qs3.k))
          builder.put(xs3.H, st3.a(qs3.l))
          builder.put(xs3.I, st3.a(qs3.p))
          builder.put(xs3.J, st3.a(qs3.q))
          builder.put(xs3.K, st3.a(qs3.u))
          builder.put(xs3.L, st3.a(qs3.v))
          builder.put(xs3.M, st3.a(ts3.b))
          builder.put(xs3.N, st3.a(ts3.d))
          builder.put(xs3.U, st3.a(ts3.e))
          builder.put(xs3.O, st3.a(ts3.j))
          builder.put(xs3.P, st3.a(ts3.k))
          builder.put(xs3.Q, st3.a(ts3.n))
          builder.put(xs3.R, st3.a(ts3.q))
          builder.put(xs3.S, st3.a(ps3.q))
          builder.put(xs3.T, st3.a(ts3.l))
          builder.put(xs3.V, st3.a(ps3.l))
          builder.put(xs3.W, st3.a(ts3.g))
          builder.put(xs3.X, st3.a(ts3.h))
          builder.put(xs3.v, st3.a(qs3.i))
          builder.put(xs3.Y, st3.a(ts3.p))
          builder.put(xs3.Z, st3.a(qs3.m))
          builder.put(xs3.a0, st3.a(ts3.o))
          builder.put(xs3.b0, st3.a(qs3.c))
          builder.put(xs3.c0, st3.a(ts3.c))
          builder.put(xs3.d0, st3.a(ps3.r))
          builder.put(xs3.e0, st3.a(ts3.m))
          builder.put(xs3.f0, st3.a(ps3.e))
          builder.put(xs3.g0, st3.a(ts3.f))
          builder.put(xs3.h0, st3.a(qs3.t))
          builder.put(xs3.i0, st3.a(ps3.c))
          builder.put(xs3.j0, st3.a(ts3.i))
          builder.put(xs3.k0, st3.a(qs3.o))
          builder.put(xs3.l0, st3.a(ps3.m))
          builder.put(xs3.m0, st3.a(qs3.r))
          builder.put(xs3.n0, st3.a(qs3.g))
          val table = builder.build()
          for (index in -1L downTo -82L) {
            val register = registers.get(index) as xs3?
            if (register == null) {
              val length = index.toString().length + 36
              val message = StringBuilder(length).append(missing).append(index).toString()
              throw lt3(message)
            }
            machine.a.push(table.get(register) as st3)
          }
          for (slot in 82 until limit) {
            machine.a.push(st3.a(null as Any?))
          }
        } catch (e: it3) {
          throw un3(sn3.b, e)
        }
        // Unlike populateTable, the flag is set after the try block, so an lt3 from a missing
        // register leaves it false.
        this.initialized = true
      }
      val reader = machine.c
      try {
        reader.seek(0L)
      } catch (e: zs3) {
        throw AssertionError(us3.a(""), e)
      } catch (e: at3) {
        throw AssertionError(us3.a(""), e)
      }
      reader.source = RawSource(13)
      val magicPrefix = us3.a("")
      val versionPrefix = us3.a("")
      val word: Int
      try {
        word = reader.readInt()
      } catch (e: at3) {
        throw zi1(us3.a(""), e)
      }
      // low half is the magic number, high half the version, both sign-extended shorts
      val magic = (word and 0xffff) shl 16 shr 16
      // Shifting right before masking takes bits 16 to 31, so word 0x00050000 gives version 5.
      val version = (word shr 16 and 0xffff) shl 16 shr 16
      if (magic != -14426) {
        throw zi1(magicPrefix + String.format(us3.a(""), magic.toShort()))
      }
      if (version != 5) {
        throw zi1(versionPrefix + String.format(us3.a(""), version.toShort()))
      }
      val signaturePrefix = us3.a("")
      val signature: Int
      try {
        signature = reader.readInt()
      } catch (e: at3) {
        throw zi1(us3.a(""), e)
      }
      // This signature value is the same int that buildHeader writes after its magic.
      if (signature != 1182321202) {
        throw zi1(signaturePrefix + String.format(us3.a(""), signature))
      }
      try {
        val length = reader.readInt()
        val keys = Decoders.KEYS
        val buffer = CharSink(length, keys)
        reader.source = EntryBuilder(buffer)
      } catch (e: at3) {
        throw un3(sn3.e, e)
      }
      try {
        // The fixed offset must point past the header, signature and length fields, or the
        // instruction reads would start inside them.
        reader.seek(96L)
      } catch (e: zs3) {
        throw AssertionError(us3.a(""), e)
      } catch (e: at3) {
        throw AssertionError(us3.a(""), e)
      }
      val recoverable = Recoverable.CODES
      Optional.empty<Any>()
      val value = argument.orElseGet(ct3.c)
      val first = if (value is st3) value else st3.b(value)
      val stack = machine.a
      stack.push(first)
      stack.push(st3.a(null as Any?))
      val scheduler = machine.b
      scheduler.a(0L, 0L, stack.depth)
      while (!scheduler.a.isEmpty()) {
        val start = reader.position()
        // runs one instruction; a present result is an error code
        val outcome = run step@{
          val index = try {
            reader.readIndex()
          } catch (e: at3) {
            return@step Optional.of(zk2.v)
          }
          val instruction = try {
            stack.values.get(stack.resolve(index)) as st3
          } catch (e: ht3) {
            return@step Optional.of(zk2.c)
          }
          val function = try {
            instruction.f()
          } catch (e: pt3) {
            return@step Optional.of(zk2.d)
          }
          try {
            function.apply(machine)
          } catch (e: Throwable) {
            Optional.of(zk2.w)
          }
        } as Optional<*>
        if (outcome.isPresent) {
          if (!Recoverable.CODES.contains(outcome.get())) {
            throw un3(sn3.h, outcome.get() as zk2, start)
          }
          val code = outcome.get()
          val failedAt = reader.position()
          var state: Long
          do {
            state = try {
              machine.b.a().c
            } catch (e: ft3) {
              throw un3(sn3.h, code as zk2, failedAt)
            }
            val pending = machine.a()
            if (pending.isPresent && pending.get() === zk2.x) {
              throw un3(sn3.h, code as zk2, failedAt)
            }
            if (pending.isPresent) {
              throw un3(sn3.h, pending.get() as zk2, failedAt)
            }
          } while (state != 2L)
        }
      }
      try {
        val result = stack.pop()
        stack.pop()
        return result.a()
      } catch (e: ht3) {
        throw un3(sn3.f, e)
      } catch (e: pt3) {
        throw un3(sn3.g, e)
      }
    } catch (e: it3) {
      throw un3(sn3.c, e)
    } catch (e: et3) {
      throw un3(sn3.d, e)
    }
  }

  /**
   * initialized works as a first-item flag: the first call clears it and writes only the number,
   * and later calls write the separator literal before the number.
   */
  override fun append(part: Part?, value: Int) {
    val first = this.initialized
    val builder = this.delegate as StringBuilder
    if (first) {
      this.initialized = false
    } else {
      builder.append("")
    }
    builder.append(value)
  }

  companion object {

    /**
     * Writes the magic as a short and then the signature int in little-endian order. The whole
     * backing array is returned, including any bytes past the written fields.
     */
    @JvmStatic
    fun buildHeader(): ByteArray {
      val magic = (Opaque.mix(1529195746.inv() and 0x70a0790 or 0x330b0e, 0x5b25ace2 and 0x27280493 or 0x30f56b4f, 1125361885, 184839124) xor
          1037127828 % 1034949299).toShort()
      val operands = IntArray(0)
      val operand0 = operands[0]
      val operand1 = operands[1]
      val operand2 = operands[2]
      val operand3 = operands[3]
      val operand4 = operands[4]
      val operand5 = operands[5]
      val operand6 = operands[6]
      val operand7 = operands[7]
      val operand8 = operands[8]
      val buffer = ByteBuffer.allocate(
          Opaque.mix(operand1 and operand0.inv() or operand2, operand0 and operand3 or operand4, operand5, operand6) xor operand7 % operand8)
      buffer.order(ByteOrder.LITTLE_ENDIAN)
      buffer.putShort(magic)
      buffer.putInt(1182321202)
      return buffer.array()
    }

    /**
     * Kind 6 gives the SparseBooleanArray used by add and build; every other kind gives an
     * interpreter with a one-element ValueStack and a ByteReader built from Options(13).
     */
    private fun createDelegate(kind: Int): Any {
      when (kind) {
        6 -> return SparseBooleanArray()
        else -> {
          val operands = IntArray(0)
          val remainder = operands[7] % operands[8]
          return nt3(ValueStack(1), ByteReader(Options(13)))
        }
      }
    }
  }
}
