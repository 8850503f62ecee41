/*
 * Decides whether the ideLocalAcid group of an S-2210 accident place is required, then validates
 * its inscription type and number. The group is required when tpLocal is one of the two
 * establishment types listed. For any other tpLocal, it is required only when codCateg starts with
 * '2' and the accident date is on or after 16/01/2023. A missing group that is not required yields
 * no messages. A CNPJ number is checked with ValidadorDeDocumento; every other type gets only a
 * 12-to-14-character length check.
 */
package br.com.seltebex.esocial.envio.s2210.validador;

import br.com.seltebex.esocial.business.integracao.s2210.dto.IdeLocalAcidDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.TipoInscricaoType;
import br.com.seltebex.esocial.model.types.sst.EsocialTipoLocalAcidenteType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class S2210IdeLocalAcid {

    // Tipos de local que exigem o grupo [ideLocalAcid]
    private static final List<EsocialTipoLocalAcidenteType> TIPO_LOCAL_OGRIGA_PREENCHIMENTO = Arrays.asList(
        EsocialTipoLocalAcidenteType.ESTABELECIMENTO_EMPREGADOR_BRASIL,
        EsocialTipoLocalAcidenteType.ESTABELECIMENTO_TERCEIROS_ONDE_EMPREGADOR_PRESTA_SERVICOS
    );

    // A partir desta data, o grupo [ideLocalAcid] é exigido para categorias iniciadas por 2
    private static final Date DATA_ACIDENTEL_OGRIGA_PREENCHIMENTO = TrataData.getDate("16/01/2023");

    /**
     * Only CNPJ, CAEPF and CNO are accepted for tpInsc; anything else, including null, is
     * reported.
     */
    private static final List<TipoInscricaoType> TIPO_INSCRICAO_VALIDA = Arrays.asList(
        TipoInscricaoType.CNPJ, TipoInscricaoType.CAEPF, TipoInscricaoType.CNO
    );

    public static EsMensagens validarIdeLocalAcid(
        IdeLocalAcidDTO vo, EsocialTipoLocalAcidenteType tpLocal, String codCateg, Date dtAcid
    ) {
        EsMensagens esMensagens = new EsMensagens();

        // The category rule is consulted only when tpLocal is outside the list. For example, with
        // another tpLocal, codCateg "201", dtAcid 16/01/2023 and a null group, an error is
        // returned; with codCateg "101" nothing is reported.
        if (ValidadorUtils.possuiValor(tpLocal, TIPO_LOCAL_OGRIGA_PREENCHIMENTO)) {
            if (vo == null) {
                esMensagens.adicionarNovoErro("Grupo [ideLocalAcid] deve ser preenchido.");
                return esMensagens;
            }
        } else if (codCateg != null && !codCateg.isEmpty() && codCateg.charAt(0) == '2') {
            if (dtAcid != null && !dtAcid.before(DATA_ACIDENTEL_OGRIGA_PREENCHIMENTO) && vo == null) {
                esMensagens.adicionarNovoErro("Grupo [ideLocalAcid] deve ser preenchido.");
                return esMensagens;
            }
        }

        // Reached with a null group only when neither rule required it, so an empty result is
        // returned.
        if (vo == null) {
            return esMensagens;
        }

        if (!ValidadorUtils.possuiValor(vo.getTpInsc(), TIPO_INSCRICAO_VALIDA)) {
            esMensagens.adicionarNovoErro("Campo [tpInsc] inválido ou não preenchido.");
        }

        // A non-CNPJ or invalid tpInsc falls through to the length check, so one bad group can
        // report both tpInsc and nrInsc.
        if (!ValidadorUtils.preenchido(vo.getNrInsc())) {
            esMensagens.adicionarNovoErro("Campo [nrInsc] não preenchido.");
        } else if (TipoInscricaoType.CNPJ.equals(vo.getTpInsc())) {
            if (!ValidadorDeDocumento.ehCnpjValido(vo.getNrInsc())) {
                esMensagens.adicionarNovoErro("Campo [nrInsc], CNPJ, inváido.");
            }
        } else if (!ValidadorUtils.tamanhoValido(vo.getNrInsc(), 12, 14)) {
            esMensagens.adicionarNovoErro("Campo [nrInsc] inválido, deve conter de 12 a 14 caracteres.");
        }

        return esMensagens;
    }

}
