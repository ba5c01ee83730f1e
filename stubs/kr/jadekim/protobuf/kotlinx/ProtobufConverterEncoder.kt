// Stand-in for the kr.jadekim protobuf runtime's kotlinx encoder: only what this library uses.
@file:OptIn(ExperimentalSerializationApi::class)

package kr.jadekim.protobuf.kotlinx

import com.google.protobuf.Message
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import kr.jadekim.protobuf.converter.mapper.ProtobufTypeMapper

/** A kotlinx encoder whose serializers write protobuf wire bytes through a converter. */
class ProtobufConverterEncoder : AbstractEncoder() {

    override val serializersModule: SerializersModule = EmptySerializersModule()

    /** The wire bytes of the last value serialized. */
    var bytes: ByteArray = ByteArray(0)
        private set

    fun <T, P : Message> serialize(converter: ProtobufTypeMapper<T, P>, value: T) {
        bytes = converter.convert(value).toByteArray()
    }
}
