/*
 * Validates income-tax entries grouped by receita code. Each entry must have tpCR filled, and each
 * of its sub-groups is then handed to its own validator. The list form caps the entries at 99 and
 * validates each against the same dependents list.
 */
package br.com.seltebex.esocial.envio.s1210.validador;

import br.com.seltebex.esocial.business.integracao.s1210.dto.InfoIRCRDTO;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

import static br.com.seltebex.esocial.envio.ValidadorUtils.*;

public class S1210InfoIRCRValidador {

    public static EsMensagens validar(InfoIRCRDTO dto, List<DependenteModel> dependentes) {

        EsMensagens esMensagens = new EsMensagens();

        if (dto == null)
            return esMensagens;


        if (!preenchido(dto.getTpCR())) {
            esMensagens.adicionarNovoErroNaoVazio("Código de Receita - CR [tpCR] do grupo infoIRCR");
        }

        // The sub-groups run even when tpCR is missing, so they may receive a null tpCR. Their
        // messages are appended after the tpCR error, in this fixed order.
        esMensagens.adicionar(S1210DedDepenValidador.validar(dto.getDedDepen(), dto.getTpCR(), dependentes));

        esMensagens.adicionar(S1210PenAlimValidador.validar(dto.getPenAlim(), dto.getTpCR(), dependentes));

        esMensagens.adicionar(S1210PrevidComplValidador.validar(dto.getPrevidCompl()));

        esMensagens.adicionar(S1210InfoProcRetValidador.validar(dto.getInfoProcRet(), dto.getTpCR(), dependentes));

        return esMensagens;
    }

    public static EsMensagens validar(List<InfoIRCRDTO> dto, List<DependenteModel> dependentes) {
        EsMensagens esMensagens = new EsMensagens();

        if (dto == null || dto.isEmpty()) {
            return esMensagens;
        }

        // A list of more than 99 entries returns one size error and skips validating its entries.
        if (dto.size() > 99) {
            esMensagens.adicionarNovoErro("Grupo infoIRCR não deve contem mais 99 registros");
            return esMensagens;
        }

        for (InfoIRCRDTO registro : dto) {
            esMensagens.adicionar(validar(registro, dependentes));
        }

        return esMensagens;
    }
}
