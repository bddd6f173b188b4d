/*
 * Wraps another nz1 instance and passes each call straight to it with the same arguments. It
 * returns the delegate's result and lets the delegate's exceptions reach the caller unchanged. The
 * only state is the delegate, fixed at construction. A subclass can override single methods to add
 * logic before or after the call, while every other method keeps forwarding.
 */
package com.cysalix.mixc;

import java.io.IOException;

/** Forwards all method calls to a delegate. Can be extended to add extra logic. */
@ds7
public class ForwardingExtractorInput implements nz1 {

  /**
   * Set once in the constructor and never replaced. Null is not checked there, so a null delegate
   * fails only on the first forwarded call.
   */
  public final nz1 delegate;

  public ForwardingExtractorInput(nz1 delegate) {
    this.delegate = delegate;
  }

  @Override
  public int c(int length) throws IOException {
    return delegate.c(length);
  }

  @Override
  public boolean e(int length, boolean allowEndOfInput) throws IOException {
    return delegate.e(length, allowEndOfInput);
  }

  @Override
  public boolean f(
      byte[] target, int offset, int length, boolean allowEndOfInput)
      throws IOException {
    return delegate.f(target, offset, length, allowEndOfInput);
  }

  @Override
  public void g() {
    delegate.g();
  }

  @Override
  public long getLength() {
    return delegate.getLength();
  }

  @Override
  public long getPosition() {
    return delegate.getPosition();
  }

  @Override
  public boolean i(
      byte[] target, int offset, int length, boolean allowEndOfInput)
      throws IOException {
    return delegate.i(target, offset, length, allowEndOfInput);
  }

  @Override
  public long j() {
    return delegate.j();
  }

  @Override
  public void k(int length) throws IOException {
    delegate.k(length);
  }

  /**
   * The type parameter E lets whatever the delegate throws for the given exception keep its static
   * type at the caller, without wrapping.
   */
  @Override
  public <E extends Throwable> void m(long position, E e) throws E {
    delegate.m(position, e);
  }

  @Override
  public int n(byte[] target, int offset, int length) throws IOException {
    return delegate.n(target, offset, length);
  }

  @Override
  public void o(int length) throws IOException {
    delegate.o(length);
  }

  @Override
  public boolean q(int length, boolean allowEndOfInput)
      throws IOException {
    return delegate.q(length, allowEndOfInput);
  }

  @Override
  public int read(byte[] target, int offset, int length) throws IOException {
    return delegate.read(target, offset, length);
  }

  @Override
  public void readFully(byte[] target, int offset, int length) throws IOException {
    delegate.readFully(target, offset, length);
  }

  @Override
  public void s(byte[] target, int offset, int length) throws IOException {
    delegate.s(target, offset, length);
  }
}
