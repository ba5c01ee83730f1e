// Stand-in for the kr.jadekim protobuf runtime's kotlinx decoder: only what this library uses.
@file:OptIn(ExperimentalSerializationApi::class)

package kr.jadekim.protobuf.kotlinx

import com.google.protobuf.Message
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import kr.jadekim.protobuf.converter.mapper.ProtobufTypeMapper

/** A kotlinx decoder over protobuf wire bytes, which serializers read through a converter. */
class ProtobufConverterDecoder(private val bytes: ByteArray) : AbstractDecoder() {

    override val serializersModule: SerializersModule = EmptySerializersModule()

    @Suppress("UNCHECKED_CAST")
    fun <T, P : Message> deserialize(converter: ProtobufTypeMapper<T, P>): T =
        converter.convert(converter.default.parserForType.parseFrom(bytes) as P)

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int =
        throw SerializationException("${descriptor.serialName} is read only through a protobuf converter")
}
