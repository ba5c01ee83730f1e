// Stand-in for the kr.jadekim protobuf runtime's type mapper: only what this library uses.
package kr.jadekim.protobuf.converter.mapper

import com.google.protobuf.Message

/** Converts a Kotlin type K to and from the protobuf-java message P. */
interface ProtobufTypeMapper<K, P : Message> {

    /** The default instance of P, whose parser reads P from bytes. */
    val default: P

    fun convert(obj: K): P

    fun convert(obj: P): K
}
