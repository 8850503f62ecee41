/*
 * Persists one error reported for a batch item, linked many-to-one to LoteItemModel through
 * IDLOTEITEM, with an identifier generated as a UUID and stored as characters. The three text
 * setters are written by hand so that Lombok does not generate them, and each cuts its input to
 * the same maximum used by the field's length constraint. Validation therefore never fails on
 * length for values set through these setters. Equality and hash code use only the identifier.
 */
package br.com.seltebex.esocial.model.lote;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.util.UUID;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Type;
import org.hibernate.validator.constraints.Length;

@Entity
@Getter
@Setter
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Table(name = "ERROLOTEITEM")
public class ErroLoteItemModel {

    /**
     * Quantidade de caracteres da coluna de código de erro
     */
    private static final int QTDA_CARACTER_CODIGO_ERRO = 10;


    /**
     * Quantidade de caracteres da coluna de Descrição
     */
    private static final int QTDA_CARACTER_DESCRICAO = 3000;

    /**
     * Quantidade de caracteres da coluna de complemento de erro
     */
    private static final int QTDA_CARACTER_COMPLEMENTO_ERRO = 1000;

    /**
     * Identificador da entidade.
     */
    @Id
    @EqualsAndHashCode.Include
    @Column(name = "IDERROLOTEITEM")
    @GenericGenerator(name = "ErroLoteItemUUIDGenerator", strategy = "org.hibernate.id.UUIDGenerator")
    @GeneratedValue(generator = "ErroLoteItemUUIDGenerator")
    @Type(type = "uuid-char")
    private UUID idErroLoteItem;

    /**
     * Required: every error row must reference an item.
     */
    @NotNull
    @ManyToOne
    @JoinColumn(name = "IDLOTEITEM")
    private LoteItemModel loteItem;

    /**
     * The setter truncates but does not replace null, so the not-null rule still depends on the
     * caller.
     */
    @NotNull
    @Length(max = QTDA_CARACTER_CODIGO_ERRO)
    private String codigoErro;

    @NotNull
    @Length(max = QTDA_CARACTER_DESCRICAO)
    private String descricao;

    /**
     * Optional; null is kept as is.
     */
    @Length(max = QTDA_CARACTER_COMPLEMENTO_ERRO)
    private String complementoErro;


    /**
     * Returns null unchanged and cuts longer text to its first qtdaMax characters; for example a
     * 12-character code "ABCDEFGHIJKL" with a maximum of 10 becomes "ABCDEFGHIJ", while text of
     * exactly the maximum is returned as is.
     */
    private String ajustarStrigParaTamanhoMaximoInformado(String valor, int qtdaMax) {
        if (valor != null && valor.length() > qtdaMax) {
            return valor.substring(0, qtdaMax);
        } else {
            return valor;
        }
    }

    /**
     * Truncates to 10 characters before storing.
     */
    public void setCodigoErro(String codigoErro) {
        this.codigoErro = ajustarStrigParaTamanhoMaximoInformado(codigoErro, QTDA_CARACTER_CODIGO_ERRO);
    }

    /**
     * Truncates to 3000 characters before storing.
     */
    public void setDescricao(String descricao) {
        this.descricao = ajustarStrigParaTamanhoMaximoInformado(descricao, QTDA_CARACTER_DESCRICAO);
    }

    /**
     * Truncates to 1000 characters before storing.
     */
    public void setComplementoErro(String complementoErro) {
        this.complementoErro = ajustarStrigParaTamanhoMaximoInformado(complementoErro, QTDA_CARACTER_COMPLEMENTO_ERRO);
    }

}
