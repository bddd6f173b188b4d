/*
 * Inline extension functions that turn files, paths, sockets, streams and class loaders into Sink
 * and Source objects and wrap them with buffering, ciphers, message digests, MACs or a timeout.
 * Each one forwards directly to a helper in t55 or u55. Because they are inline, each body is
 * copied into the caller.
 */
package com.cysalix.mixc

import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import java.nio.file.OpenOption
import java.nio.file.Path
import java.security.MessageDigest

import javax.crypto.Cipher
import javax.crypto.Mac

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

/**
 * sinkFile and fileSink both take a File and return a Sink, but they forward to different helpers,
 * t55.b and t55.l.
 */
@Throws(FileNotFoundException::class)
inline fun File.sinkFile(): Sink = t55.b(this)

/**
 * This returns a z12 rather than a Source.
 */
inline fun ClassLoader.resourceSource(): z12 = t55.c(this)

/**
 * Java callers see this function as blackhole.
 */
@JvmName(name = "blackhole")
inline fun blackholeSink(): Sink = u55.a()

inline fun Sink.bufferedSink(): BufferedSink = u55.b(this)

inline fun Source.bufferedSource(): BufferedSource = u55.c(this)

inline fun Sink.cipherSink(cipher: Cipher): CipherSink = t55.d(this, cipher)

inline fun Source.cipherSource(cipher: Cipher): CipherSource =
    t55.e(this, cipher)

inline fun Sink.hashingSink(messageDigest: MessageDigest): HashingSink =
    t55.f(this, messageDigest)

inline fun Sink.macSink(mac: Mac): HashingSink = t55.g(this, mac)

inline fun Source.hashingSource(messageDigest: MessageDigest): HashingSource =
    t55.h(this, messageDigest)

inline fun Source.macSource(mac: Mac): HashingSource = t55.i(this, mac)

inline fun AssertionError.isAssertionFailure(): Boolean = t55.j(this)

/**
 * The result has the same type, z12, so calls can be chained; it is declared to throw IOException.
 */
@Throws(IOException::class)
inline fun z12.sourceWithTimeout(timeout: ze5): z12 =
    t55.k(this, timeout)

@Throws(FileNotFoundException::class)
inline fun File.fileSink(): Sink = t55.l(this)

/**
 * append defaults to false, so a plain call passes false to t55.m.
 */
@Throws(FileNotFoundException::class)
inline fun File.fileSinkWithAppend(append: Boolean = false): Sink =
    t55.m(this, append)

inline fun OutputStream.outputStreamSink(): Sink = t55.n(this)

@Throws(IOException::class)
inline fun Socket.socketSink(): Sink = t55.o(this)

@IgnoreJRERequirement
@Throws(IOException::class)
inline fun Path.pathSink(vararg options: OpenOption): Sink = t55.p(this, *options)

@Throws(FileNotFoundException::class)
inline fun File.fileSource(): Source = t55.r(this)

inline fun InputStream.inputStreamSource(): Source = t55.s(this)

@Throws(IOException::class)
inline fun Socket.socketSource(): Source = t55.t(this)

@IgnoreJRERequirement
@Throws(IOException::class)
inline fun Path.pathSource(vararg options: OpenOption): Source =
    t55.u(this, *options)

/**
 * This is the only function here that is not inline; it passes the receiver and block to u55.d and
 * returns the block's result.
 */
fun <T : Closeable, R> T.useCloseable(block: (T) -> R): R =
    u55.d(this, block)
